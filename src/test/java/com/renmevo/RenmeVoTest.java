/*
 * Checks RenmeVo's static calls: initialize with its configuration, the default parameters,
 * enrichment info, the pool of address objects and the last-error state. After each test every
 * object is released and RenmeVo is deinitialized, because deinitialize is refused while objects
 * are held and a stored configuration would otherwise carry into the next test.
 */
package com.renmevo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class RenmeVoTest {

	/**
	 * Fails the test unless the call throws RenmeVoException, and returns its number so callers
	 * can compare it against Status constants.
	 */
	static int thrown(Executable oCall) {
		return assertThrows(RenmeVoException.class, oCall).getNumber();
	}

	@AfterEach
	void tearDown() throws RenmeVoException {
		RenmeVo.releaseAllAddressObjects();
		RenmeVo.deinitialize();
	}

	@Test
	void versionSaysItIsAStandIn() throws RenmeVoException {
		assertTrue(RenmeVo.getVersion().contains("stand-in"));
	}

	@Test
	void initializeAlwaysRefusesTheUnlockCodeButKeepsTheConfiguration() throws RenmeVoException {
		assertTrue(RenmeVo.getConfigXML().contains("<Configuration/>"));
		// The unlock code is refused, yet the configuration passed in is kept, so getConfigXML
		// then shows the new Setting.
		assertEquals(Status.CERR_NO_VALID_UNLOCKCODE, thrown(() -> RenmeVo.initialize("db", "ANY-CODE", "<Configuration><Setting>2</Setting></Configuration>", "")));
		assertTrue(RenmeVo.getConfigXML().contains("<Setting>2</Setting>"));
	}

	@Test
	void initializeArgumentErrors() throws RenmeVoException {
		assertEquals(Status.ERR_PARAMETER_IS_NULL, thrown(() -> RenmeVo.initialize("db", null, "", "")));
		assertEquals("sUnlockCode is null", RenmeVo.getExtendedErrorMsg());
		// A malformed configuration is a parameter error and leaves the empty configuration in
		// place.
		assertEquals(Status.ERR_PARAMETER_ERROR, thrown(() -> RenmeVo.initialize("db", "", "<Configuration>", "")));
		assertTrue(RenmeVo.getConfigXML().contains("<Configuration/>"));
	}

	@Test
	void parametersXmlIsTheDefaultDocument() throws RenmeVoException {
		assertTrue(RenmeVo.getParametersXML().contains("<Parameters/>"));
	}

	@Test
	void enrichmentSupportInfoSaysNotSupported() throws RenmeVoException {
		String sInfo = RenmeVo.getEnrichmentSupportInfo("GeoCoding", "DE");
		// The info is XML naming the element and country with Supported false. The message
		// argument shows that text if the check fails.
		assertTrue(sInfo.contains("Element=\"GeoCoding\" Country=\"DE\" Supported=\"false\""), sInfo);
		assertEquals(Status.ERR_PARAMETER_IS_NULL, thrown(() -> RenmeVo.getEnrichmentSupportInfo("GeoCoding", null)));
	}

	@Test
	void poolHandsOutEightEmptiedObjectsAndNeverReusesAHandle() throws RenmeVoException {
		AddressObject oFirst = RenmeVo.getAddressObject();
		oFirst.setInputAddressElement("Locality", 0, "Berlin", "");
		// Seven more objects after the first fill the pool of eight, so a ninth request throws
		// ERR_NO_AO_AVAILABLE.
		for (int lCount = 1; lCount < 8; lCount++) {
			RenmeVo.getAddressObject();
		}
		assertEquals(Status.ERR_NO_AO_AVAILABLE, thrown(RenmeVo::getAddressObject));
		RenmeVo.releaseAddressObject(oFirst);
		// The freed slot comes back without the Berlin input, yet the old reference stays illegal
		// for release and process, so the handle is not reused.
		AddressObject oNext = RenmeVo.getAddressObject();
		assertFalse(oNext.getInputDataXML().contains("Berlin"));
		assertEquals(Status.ERR_ILLEGAL_AO_HANDLE, thrown(() -> RenmeVo.releaseAddressObject(oFirst)));
		assertEquals(Status.ERR_ILLEGAL_AO_HANDLE, thrown(() -> RenmeVo.process(oFirst)));
	}

	@Test
	void releaseAllFreesEveryObject() throws RenmeVoException {
		AddressObject oAO = RenmeVo.getAddressObject();
		RenmeVo.getAddressObject();
		RenmeVo.releaseAllAddressObjects();
		assertEquals(Status.ERR_ILLEGAL_AO_HANDLE, thrown(oAO::clearData));
		RenmeVo.deinitialize();
	}

	@Test
	void deinitializeRefusesWhileObjectsAreInUseThenForgetsTheConfiguration() throws RenmeVoException {
		// Initialize throws but still stores the configuration. deinitialize later brings back the
		// empty one.
		thrown(() -> RenmeVo.initialize("db", "", "<Configuration><Setting/></Configuration>", ""));
		AddressObject oAO = RenmeVo.getAddressObject();
		// With an object held, deinitialize throws ERR_UNRELEASED_AOS, and it succeeds only after
		// the release.
		assertEquals(Status.ERR_UNRELEASED_AOS, thrown(RenmeVo::deinitialize));
		RenmeVo.releaseAddressObject(oAO);
		RenmeVo.deinitialize();
		assertTrue(RenmeVo.getConfigXML().contains("<Configuration/>"));
	}

	@Test
	void lastErrorIsResetByTheNextCall() throws RenmeVoException {
		// A null element name sets ERR_PARAMETER_IS_NULL and names the argument. The next
		// successful call resets the status to OK and the message to empty.
		thrown(() -> RenmeVo.getEnrichmentSupportInfo(null, "DE"));
		assertEquals(Status.ERR_PARAMETER_IS_NULL, RenmeVo.getLastError());
		assertEquals("sEnrichmentElementName is null", RenmeVo.getExtendedErrorMsg());
		RenmeVo.getVersion();
		assertEquals(Status.OK, RenmeVo.getLastError());
		assertEquals("", RenmeVo.getExtendedErrorMsg());
	}

	@Test
	void thrownExceptionsDescribeThemselves() throws RenmeVoException {
		AddressObject oAO = RenmeVo.getAddressObject();
		RenmeVo.releaseAddressObject(oAO);
		RenmeVoException oError = assertThrows(RenmeVoException.class, () -> RenmeVo.process(oAO));
		assertEquals(Status.ERR_ILLEGAL_AO_HANDLE, oError.getNumber());
		assertTrue(oError.isError());
		// A released handle counts only as an error, not as OK, warning, initialization error or
		// critical error.
		assertFalse(oError.isOK() || oError.isWarning() || oError.isInitializationError() || oError.isCriticalError());
		assertEquals("The address object is not in use or already released", oError.getMessage());
		// toString joins the class name, the status number 1401 and the message.
		assertEquals("com.renmevo.RenmeVoException: 1401: " + oError.getMessage(), oError.toString());
		assertTrue(oError.getExtendedMessage().contains("not in use"));
		// An empty unlock code makes initialize throw a critical error rather than an
		// initialization error.
		RenmeVoException oCritical = assertThrows(RenmeVoException.class, () -> RenmeVo.initialize("db", "", "", ""));
		assertTrue(oCritical.isCriticalError());
		assertFalse(oCritical.isError() || oCritical.isWarning() || oCritical.isInitializationError());
		assertEquals("No valid unlock code", oCritical.getMessage());
	}
}
