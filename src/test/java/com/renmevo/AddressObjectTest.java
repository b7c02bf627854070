/*
 * Drives one pooled address object through input, processing and reading results, with each test
 * taking a fresh object and tearDown releasing all objects so no handle outlives its test. Failing
 * calls go through RenmeVoTest's thrown helper, and the test compares the status number that
 * helper returns. The tests pin the order the object needs: input setters, then RenmeVo.process,
 * then result getters, with clearData required before new input is accepted.
 */
package com.renmevo;

import static com.renmevo.RenmeVoTest.thrown;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AddressObjectTest {
	private AddressObject m_oAO;

	@BeforeEach
	void setUp() throws RenmeVoException {
		m_oAO = RenmeVo.getAddressObject();
	}

	@AfterEach
	void tearDown() throws RenmeVoException {
		RenmeVo.releaseAllAddressObjects();
	}

	@Test
	void parametersStartAsTheDefaultAndKeepWhatIsSet() throws RenmeVoException {
		// A new object starts with RenmeVo's default parameters document, and clearData afterwards
		// keeps parameters set on the object.
		assertEquals(RenmeVo.getParametersXML(), m_oAO.getParametersXML());
		m_oAO.setParametersXML("<Parameters><Mode>BATCH</Mode></Parameters>", "");
		m_oAO.clearData();
		assertTrue(m_oAO.getParametersXML().contains("<Mode>BATCH</Mode>"));
		// A refused set both throws and records the status as the object's last error.
		assertEquals(Status.ERR_INVALID_XML, thrown(() -> m_oAO.setParametersXML("<Parameters>", "")));
		assertEquals(Status.ERR_INVALID_XML, m_oAO.getLastError());
		// A null second argument is refused with ERR_PARAMETER_IS_NULL even though the XML is
		// valid.
		assertEquals(Status.ERR_PARAMETER_IS_NULL, thrown(() -> m_oAO.setParametersXML("<Parameters/>", null)));
	}

	@Test
	void processTurnsTheInputIntoOneResult() throws RenmeVoException {
		m_oAO.setInputAddressElement("Street", 1, "Second", "");
		m_oAO.setInputAddressElement("Street", 0, "First", "");
		m_oAO.setInputAddressElement("Locality", 0, "Berlin", "");
		m_oAO.setInputAddressLine("Delivery", 2, "line two");
		m_oAO.setInputAddressLine("Delivery", 1, "line one");
		// An empty country code with the list AT;CH gives country AT, the first list entry.
		m_oAO.setInputAddressCode("", "AT;CH");
		RenmeVo.process(m_oAO);
		assertEquals(1, m_oAO.getResultCount());
		assertEquals("1", m_oAO.getResultParameter("Count"));
		assertEquals("AT", m_oAO.getResultDataParameter(0, "Country"));
		// An unknown data parameter reads as empty rather than throwing, and an alias never given
		// reports zero items.
		assertEquals("", m_oAO.getResultDataParameter(0, "Unknown"));
		assertEquals(2, m_oAO.getResultAddressElementItemCount(0, "Street"));
		assertEquals("First", m_oAO.getResultAddressElement(0, "Street", 0, "any key"));
		assertEquals("Second", m_oAO.getResultAddressElement(0, "Street", 1, "any key"));
		assertEquals(0, m_oAO.getResultAddressElementItemCount(0, "PostalCode"));
		assertEquals(2, m_oAO.getResultAddressLineCount(0, "Delivery"));
		assertEquals("line one", m_oAO.getResultAddressLine(0, "Delivery", 0));
		// With no complete address given, it is built from element items joined by newlines, here
		// Second, First, Berlin, which is not the item order First, Second. The Delivery lines are
		// not part of it.
		assertEquals("Second\nFirst\nBerlin", m_oAO.getResultAddressComplete(0));
		assertTrue(m_oAO.getResultXML().contains("<Item>Berlin</Item>"));
	}

	@Test
	void givenAddressCompleteAndCountryCodeComeBack() throws RenmeVoException {
		m_oAO.setInputAddressElement("Locality", 0, "Wien", "");
		// A given complete address comes back unchanged instead of one built from elements, and
		// the given code AT becomes the country.
		m_oAO.setInputAddressComplete("Stephansplatz 1\n1010 Wien");
		m_oAO.setInputAddressCode("AT", "DE;AT");
		RenmeVo.process(m_oAO);
		assertEquals("Stephansplatz 1\n1010 Wien", m_oAO.getResultAddressComplete(0));
		assertEquals("AT", m_oAO.getResultDataParameter(0, "Country"));
	}

	@Test
	void inputDataXmlTakesBackWhatItGave() throws RenmeVoException {
		m_oAO.setInputAddressElement("Street", 0, "A & B", "");
		m_oAO.setInputAddressLine("Delivery", 1, "<line>");
		m_oAO.setInputAddressCode("DE", "");
		// The XML has to escape & and < so that setting it back and processing restores the raw
		// text exactly.
		String sInput = m_oAO.getInputDataXML();
		m_oAO.clearData();
		m_oAO.setInputDataXML(sInput);
		assertEquals(sInput, m_oAO.getInputDataXML());
		RenmeVo.process(m_oAO);
		assertEquals("A & B", m_oAO.getResultAddressElement(0, "Street", 0, ""));
		assertEquals("<line>", m_oAO.getResultAddressLine(0, "Delivery", 0));
	}

	@Test
	void enrichmentIsNeverAvailable() throws RenmeVoException {
		m_oAO.setInputAddressElement("Locality", 0, "Berlin", "");
		RenmeVo.process(m_oAO);
		// Enrichment is absent: exists reports false and both getters throw
		// ERR_RESULT_NOT_AVAILABLE, while index 1, past the one result, is out of range.
		assertFalse(m_oAO.getResultEnrichmentElementExists(0, "GeoCoding"));
		assertEquals(Status.ERR_RESULT_NOT_AVAILABLE, thrown(() -> m_oAO.getResultEnrichmentElement(0, "GeoCoding", "Latitude")));
		assertEquals(Status.ERR_RESULT_NOT_AVAILABLE, thrown(() -> m_oAO.getResultEnrichmentDataParameter(0, "Status")));
		assertEquals(Status.ERR_RESULT_INDEX_OUT_OF_RANGE, thrown(() -> m_oAO.getResultEnrichmentElementExists(1, "GeoCoding")));
	}

	@Test
	void overwriteIsOnlyAWarningAndANegativeSubElementClears() throws RenmeVoException {
		m_oAO.setInputAddressElement("Street", 0, "Old", "");
		m_oAO.setInputAddressElement("Street", 0, "New", "");
		// Setting the same alias and index again replaces the value with only a warning plus an
		// extended message, and the next clean call resets the last error to OK.
		assertEquals(Status.WRN_INPUT_OVERWRITTEN, m_oAO.getLastError());
		assertFalse(m_oAO.getExtendedErrorMsg().isEmpty());
		m_oAO.setInputAddressElement("Locality", 0, "Berlin", "");
		assertEquals(Status.OK, m_oAO.getLastError());
		m_oAO.setInputAddressElement("Locality", 1, "Mitte", "");
		// A negative sub-element index clears the alias's items, so Locality reports zero items
		// and the complete address holds only New.
		m_oAO.setInputAddressElement("Locality", -1, "", "");
		RenmeVo.process(m_oAO);
		assertEquals("New", m_oAO.getResultAddressElement(0, "Street", 0, ""));
		assertEquals(0, m_oAO.getResultAddressElementItemCount(0, "Locality"));
		assertEquals("New", m_oAO.getResultAddressComplete(0));
	}

	@Test
	void inputAfterProcessIsRefusedUntilClearData() throws RenmeVoException {
		m_oAO.setInputAddressElement("Locality", 0, "Berlin", "");
		RenmeVo.process(m_oAO);
		// After process, both input setters and setInputDataXML throw
		// ERR_AO_MODIFICATION_NOT_ALLOWED. clearData drops the results too, so they are
		// unavailable until process runs again.
		assertEquals(Status.ERR_AO_MODIFICATION_NOT_ALLOWED, thrown(() -> m_oAO.setInputAddressElement("Locality", 0, "Bonn", "")));
		assertEquals(Status.ERR_AO_MODIFICATION_NOT_ALLOWED, thrown(() -> m_oAO.setInputDataXML("<Input/>")));
		m_oAO.clearData();
		assertEquals(Status.ERR_RESULT_NOT_AVAILABLE, thrown(m_oAO::getResultCount));
		m_oAO.setInputAddressElement("Locality", 0, "Bonn", "");
		RenmeVo.process(m_oAO);
		assertEquals("Bonn", m_oAO.getResultAddressComplete(0));
	}

	@Test
	void resultCallsOutsideTheResults() throws RenmeVoException {
		// Results before any process are unavailable, while processing an empty object gives zero
		// results rather than an error.
		assertEquals(Status.ERR_RESULT_NOT_AVAILABLE, thrown(() -> m_oAO.getResultParameter("Count")));
		RenmeVo.process(m_oAO);
		assertEquals(0, m_oAO.getResultCount());
		m_oAO.clearData();
		m_oAO.setInputAddressElement("Street", 0, "Main", "");
		RenmeVo.process(m_oAO);
		// A result index outside the count is out of range, but an item or line index past what
		// the result holds is reported as not available.
		assertEquals(Status.ERR_RESULT_INDEX_OUT_OF_RANGE, thrown(() -> m_oAO.getResultDataParameter(1, "Country")));
		assertEquals(Status.ERR_RESULT_INDEX_OUT_OF_RANGE, thrown(() -> m_oAO.getResultAddressComplete(-1)));
		assertEquals(Status.ERR_RESULT_NOT_AVAILABLE, thrown(() -> m_oAO.getResultAddressElement(0, "Street", 1, "")));
		assertEquals(Status.ERR_RESULT_NOT_AVAILABLE, thrown(() -> m_oAO.getResultAddressLine(0, "Street", 0)));
	}

	@Test
	void inputXmlThatIsNotWellFormedOrNotOfTheFormIsRefused() throws RenmeVoException {
		m_oAO.setInputAddressElement("Street", 0, "Main", "");
		// The XML is refused in each case: not well formed, wrong root, a non-numeric Sub and an
		// unknown child. The earlier input must survive every refusal.
		for (String sXML : new String[] {"<Input>", "<Other/>", "<Input><AddressElement Alias=\"Street\" Sub=\"x\"/></Input>", "<Input><Unknown/></Input>"}) {
			assertEquals(Status.ERR_INVALID_XML, thrown(() -> m_oAO.setInputDataXML(sXML)), sXML);
		}
		assertTrue(m_oAO.getInputDataXML().contains("Main"));
	}

	@Test
	void aReleasedObjectIsIllegal() throws RenmeVoException {
		RenmeVo.releaseAddressObject(m_oAO);
		// After release, the handle error is recorded on both RenmeVo and the object.
		assertEquals(Status.ERR_ILLEGAL_AO_HANDLE, thrown(m_oAO::getInputDataXML));
		assertEquals(Status.ERR_ILLEGAL_AO_HANDLE, RenmeVo.getLastError());
		assertEquals(Status.ERR_ILLEGAL_AO_HANDLE, m_oAO.getLastError());
	}
}
