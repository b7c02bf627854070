package com.renmevo;

/**
 * The <code>AddressObject</code> class is the central object to the RenmeVo Java API.  <br><br>
 * It aggregates input, result and parameters strings, operating on the address data:<br>
 *	- input address information<br>
 *	- result address information<br>
 *	- parameters configuration settings<br><br>
 * 
 * An instance of the class is obtained from {@link com.renmevo.RenmeVo#getAddressObject()}.
 *<br><br>
 * Address information is fed into the <code>AddressObject</code> either using XML or address 
 * element calls.<br><br> The structure of the input and result data is defined in the XML 
 * Specification, see <i>RenmeVo 5 Developer Guide</i>, section 'XML Specification' for full details.<br><br>
 * 
 * Address validation with the RenmeVo Java API is grouped in several steps:<br>
 * - load the RenmeVo library<br>
 * - initialize the RenmeVo library<br>
 * - obtain one or several address objects<br>
 * - set inputs and process the address objects<br>
 * - retrieve the results<br>
 * - release the address objects<br>
 * - deinitialize the RenmeVo library<br>
 * - unload the RenmeVo library
 *<br><br>
 * Notes:<br>
 * A series of XML-based and non-XML-based functions allow to set and
 * retrieve input data and parameters. <br>
 * After a processing iteration, the address data are used to generate result output. 
 * XML-based functions need well-formed XML input according to the requested task.
 */

public class AddressObject {

// Fields
	protected long m_hAOHandle = 0;  // The address object handle, assigned from RenmeVo.getAddressObject()

// Native methods
	/**
	 * Every native here is static and receives the handle explicitly, so the native side knows the
	 * object only by m_hAOHandle, never by this Java instance.
	 */
	private static native void JSetParametersXML(long hAOHandle, String sXML, String sRole) throws RenmeVoException;
	private static native String JGetParametersXML(long hAOHandle) throws RenmeVoException;
	private static native void JSetInputDataXML(long hAOHandle, String sXML) throws RenmeVoException;
	private static native void JSetInputAddressElement(long hAOHandle, String sElementName, int lSubElement, String sValue, String sRole) throws RenmeVoException;
	private static native void JSetInputAddressLine(long hAOHandle, String sAddLine, int lNum, String sAddLineVal) throws RenmeVoException;
	private static native void JSetInputAddressComplete(long hAOHandle, String sInput) throws RenmeVoException;
	private static native void JSetInputAddressCode(long hAOHandle, String sIAC, String sIACList) throws RenmeVoException;
	private static native String JGetInputDataXML(long hAOHandle) throws RenmeVoException;
	private static native String JGetResultXML(long hAOHandle) throws RenmeVoException;
	private static native String JGetResultParameter(long hAOHandle, String sParameter) throws RenmeVoException;
	private static native int JGetResultCount(long hAOHandle) throws RenmeVoException;
	private static native String JGetResultDataParameter(long hAOHandle, int lResult, String sParameter) throws RenmeVoException;
	private static native int JGetResultAddressElementItemCount(long hAOHandle, int lResult, String sAddElement) throws RenmeVoException;
	private static native String JGetResultAddressElement(long hAOHandle, int lResult, String sAddElement, int lItem, String sKey) throws RenmeVoException;
	private static native int JGetResultAddressLineCount(long hAOHandle, int lResult, String sAddLine) throws RenmeVoException;
	private static native String JGetResultAddressLine(long hAOHandle, int lResult, String sAddLine, int lLine) throws RenmeVoException;
	private static native String JGetResultAddressComplete(long hAOHandle, int lResult) throws RenmeVoException;
	private static native boolean JGetResultEnrichmentElementExists(long hAOHandle, int lResult,String sElement) throws RenmeVoException;
	private static native String JGetResultEnrichmentDataParameter(long hAOHandle, int lResult,String sKey) throws RenmeVoException;
	private static native String JGetResultEnrichmentElement(long hAOHandle, int lResult, String sElement, String sKey) throws RenmeVoException;
	private static native void JClearData(long hAOHandle) throws RenmeVoException;
	private static native int JGetLastError(long hAOHandle) throws RenmeVoException;
	private static native String JGetExtendedErrorMsg(long hAOHandle) throws RenmeVoException;

// Protected constructor
	protected AddressObject(long hAOHandle) throws RenmeVoException {
		// The handle is stored as given, without a check, and is never reset, not even by
		// RenmeVo.releaseAddressObject. A released wrapper therefore still sends its old
		// handle.
		m_hAOHandle = hAOHandle;
	}

/**
 * Sets the configuration for this address object and a certain role.
 * 
 * @param sParametersConfig the XML to set as parameters configuration
 * @param sRole the role for which the specified parameters configuration XML should apply
 * @exception   RenmeVoException If an error occurs
 */
	public void setParametersXML(String sParametersConfig, String sRole) throws RenmeVoException {
		// The role string is forwarded unchanged. sParametersConfig must be well-formed XML, as
		// the class notes require.
		JSetParametersXML(m_hAOHandle, sParametersConfig, sRole);
	}

/**
 * Gets the parameters configuration settings in XML.
 * @return a String containing the parameter configuration XML 
 * @exception   RenmeVoException If an error occurs
 */
	public String getParametersXML() throws RenmeVoException {
		return JGetParametersXML(m_hAOHandle);
	}

/**
 * Sets the input data for this address object using an XML structure.
 * 
 * @param sInputXML the XML representing the address
 * @exception   RenmeVoException If an error occurs
 */
	public void setInputDataXML(String sInputXML) throws RenmeVoException {
		// The input XML must be well-formed and follow the XML Specification structure. Status
		// defines ERR_AO_MODIFICATION_NOT_ALLOWED for setting input after processing, so set all
		// input before RenmeVo.process.
		JSetInputDataXML(m_hAOHandle, sInputXML);
	}
	
/**
 * Sets the input data for the specified address element for this address object .
 * 
 * @param sElement the alias of the target address element
 * @param lSubElement subelement parameter; negative values: all subelements cleared; positive or zero values: the corresponding subelement is set
 * @param sValue the value for the specified element
 * @param sRole the role for which the specified address element should be used
 * @exception   RenmeVoException If an error occurs
 */
	public void setInputAddressElement(String sElement, int lSubElement, String sValue, String sRole) throws RenmeVoException {
		// Status defines WRN_INPUT_OVERWRITTEN for setting the same field more than once; the last
		// value is the one used.
		JSetInputAddressElement(m_hAOHandle, sElement, lSubElement, sValue, sRole);
	}
		
/**
 * Sets the input data for the specified address line element for this address object.
 * 
 * @param sAddLine the alias of the target address element
 * @param lNum the index of the target address line (1 = first line of the address)
 * @param sAddLineVal the value of the address line
 * @exception   RenmeVoException If an error occurs
 */
	public void setInputAddressLine(String sAddLine, int lNum, String sAddLineVal) throws RenmeVoException {
		// Input line numbers start at 1, whereas result indices start at 0. For example, the first
		// input line is lNum 1 but the first result is lIndex 0.
		JSetInputAddressLine(m_hAOHandle, sAddLine, lNum, sAddLineVal);
	}
	
/**
 * Sets the Address Complete input data for this address object, with no parsing.
 * 
 * @param  sInput a String representing the Address Complete input block
 * 
 * @exception   RenmeVoException If an error occurs
 */
	public void setInputAddressComplete(String sInput) throws RenmeVoException {
		// The block is passed as one String, with no parsing on the Java side.
		// getResultAddressComplete may return this block again.
		JSetInputAddressComplete(m_hAOHandle, sInput);
	}

/**
 * Sets the International Address Country information for this address object.
 * 
 * @param sIAC a 2-character iso-code of destination country
 * @param sIACList a semicolon-separated character String, containing 2-character iso-codes for potential destination countries
 * @exception   RenmeVoException If an error occurs
 */
	public void setInputAddressCode(String sIAC, String sIACList) throws RenmeVoException {
		// For example, "DE;AT;CH" lists three candidate countries, each a two-letter ISO code,
		// separated by semicolons.
		JSetInputAddressCode(m_hAOHandle, sIAC, sIACList);
	}
	
/**
 * Gets the input address data for this address object, as XML.
 * @return a String with the input data in XML format 
 * @exception   RenmeVoException If an error occurs
 */
	public String getInputDataXML() throws RenmeVoException {
		// This returns the input as currently held natively. It shows what the element and line
		// calls produced.
		return JGetInputDataXML(m_hAOHandle);
	}
	
/**
 * Gets the result of the address object processing, as XML.
 * @return a String with the result data in XML format 
 * @exception   RenmeVoException If an error occurs
 */
	public String getResultXML() throws RenmeVoException {
		// All results come back in one XML string. The index-based getters below read single
		// values from the same results.
		return JGetResultXML(m_hAOHandle);
	}
	
/**
 * Gets the value of the specified parameter in the result data of this address object.
 * 
 * @param sParameter the alias of the result data parameter
 * @return the parameter value
 * @exception   RenmeVoException If an error occurs
 */
	public String getResultParameter(String sParameter) throws RenmeVoException {
		return JGetResultParameter(m_hAOHandle, sParameter);
	}
	
/**
 * Gets the result count of the address object processing.
 * @return the number of results 
 * @exception   RenmeVoException If an error occurs
 */
	public int getResultCount() throws RenmeVoException {
		// This count bounds every lIndex below: valid indices run from 0 to count - 1, so a count
		// of 3 allows 0, 1 and 2. Status describes ERR_RESULT_INDEX_OUT_OF_RANGE for indices
		// outside that range.
		return JGetResultCount(m_hAOHandle);
	}
		
/**
 * Gets the value of the specified parameter from the specified address result of this address object.
 * 
 * @param lIndex the index of the target result; values between 0 and N; default = 0 for the first address result
 * @param sParameter the alias of the result data parameter
 * @return the parameter value
 * @exception   RenmeVoException If an error occurs
 */
	public String getResultDataParameter(int lIndex, String sParameter) throws RenmeVoException {
		// lIndex goes to native code unchecked, so range errors surface only as
		// RenmeVoException.
		return JGetResultDataParameter(m_hAOHandle, lIndex, sParameter);
	}
	
/**
 * Gets the result count for the specified address element in the  specified address result of this address object.
 * 
 * @param lIndex the index of the target result; values between 0 and N; default = 0 for the first address result
 * @param sAddElement the alias of the address object result element
 * @return the result count of the specified address element
 * @exception   RenmeVoException If an error occurs
 */
	public int getResultAddressElementItemCount(int lIndex, String sAddElement) throws RenmeVoException {
		// Use the returned count to bound lItem in getResultAddressElement for the same lIndex and
		// sAddElement.
		return JGetResultAddressElementItemCount(m_hAOHandle, lIndex, sAddElement);
	}
	
/**
 * Gets the result value for the specified address element in the  specified address result of  this address object.
 * 
 * @param lIndex the index of the target result; values between 0 and N; default = 0 for the first address result
 * @param sAddElement the alias of the address object result element
 * @param lItem the index of the target result item; values between 0 and N; default = 0 for the first address result item
 * @param sKey the alias of the target element subkey
 * @return the result value
 * @exception   RenmeVoException If an error occurs
 */
	public String getResultAddressElement(int lIndex, String sAddElement, int lItem, String sKey) throws RenmeVoException {
		// lItem must be below the item count from getResultAddressElementItemCount; for example, a
		// count of 2 allows items 0 and 1.
		return JGetResultAddressElement(m_hAOHandle, lIndex, sAddElement, lItem, sKey);
	}
		
/**
 * Returns the line count for the specified address line in the specified address result of the <code>AddressObject</code>.
 * 
 * @param lIndex the index of the target result; values between 0 and N; default = 0 for the first address result
 * @param sAddLine the alias of the result address line
 * @return the result address line count
 * @exception   RenmeVoException If an error occurs
 */
	public int getResultAddressLineCount(int lIndex, String sAddLine) throws RenmeVoException {
		// This count bounds lLineNum in getResultAddressLine for the same lIndex and sAddLine.
		return JGetResultAddressLineCount(m_hAOHandle, lIndex, sAddLine);
	}
		
/**
 * Returns the specified address line from the specified address result of this address object.
 * 
 * @param lIndex the index of the target result; values between 0 and N; default = 0 for the first address result
 * @param sAddLine the alias of the result address line
 * @param lLineNum the index of the line to return
 * @return the result line
 * @exception   RenmeVoException If an error occurs
 */
	public String getResultAddressLine(int lIndex, String sAddLine, int lLineNum) throws RenmeVoException {
		// Keep lLineNum within the count from getResultAddressLineCount for the same result and
		// line alias.
		return JGetResultAddressLine(m_hAOHandle, lIndex, sAddLine, lLineNum);
	}
	
/**
 * Gets the Address Complete in the specified result of this address object. The Address Complete may be one of the following:<br>
 *  - the Address Complete block from the input data (option OD_setInputAddressComplete was used)<br>
 *  - the Address Complete combination of all further local fields (eg. locality, province, street, building, etc.)
 *  
 * @param  lIndex the index of the target result; values between 0 and N; default = 0 for the first address result
 * 
 * @return a String containing the Address Complete
 * 
 * @exception   RenmeVoException If an error occurs
 */
	public String getResultAddressComplete(int lIndex) throws RenmeVoException {
		// This returns either the input Address Complete block or one assembled from the local
		// fields, as described above.
		return JGetResultAddressComplete(m_hAOHandle, lIndex);
	}	
	
/**
 * Returns if the specified enrichment element exists.
 * 
 * @param lIndex the index of the target result; values between 0 and N; default = 0 for the first address result
 * @param sEnrichmentElement the alias of the enrichment element
 * @return true if the element exists
 * @exception   RenmeVoException If an error occurs
 */
	public boolean getResultEnrichmentElementExists(int lIndex, String sEnrichmentElement) throws RenmeVoException {
		// This lets callers test for an element before reading it with getResultEnrichmentElement.
		return JGetResultEnrichmentElementExists(m_hAOHandle, lIndex, sEnrichmentElement);
	}
	
/**
 * Gets the value of the specified enrichment data parameter from the specified address result of this address object.
 * 
 * @param lIndex the index of the target result; values between 0 and N; default = 0 for the first address result
 * @param sKey the alias of the result data parameter
 * @return the result value
 * @exception   RenmeVoException If an error occurs
 */
	public String getResultEnrichmentDataParameter(int lIndex, String sKey) throws RenmeVoException {
		// This takes only a key, with no enrichment element name, unlike
		// getResultEnrichmentElement.
		return JGetResultEnrichmentDataParameter(m_hAOHandle, lIndex, sKey);
	}

/**
 * Gets the result value of the specified enrichment element from the specified address result of this address object.
 * 
 * @param lIndex the index of the target result; values between 0 and N; default = 0 for the first address result
 * @param sEnrichmentElement the alias of the enrichment element
 * @param sKey the alias of the element subkey
 * @return the result value
 * @exception   RenmeVoException If an error occurs
 */
	public String getResultEnrichmentElement(int lIndex, String sEnrichmentElement, String sKey) throws RenmeVoException {
		// lIndex has the same range as in the other result getters, from 0 to getResultCount() -
		// 1.
		return JGetResultEnrichmentElement(m_hAOHandle, lIndex, sEnrichmentElement, sKey);
	}
	
/**
 * Clears the data of this address object.
 * 
 * @exception   RenmeVoException If an error occurs
 */
	public void clearData() throws RenmeVoException {
		// Only the data is cleared. m_hAOHandle is unchanged, and the object still has to be
		// released through RenmeVo.
		JClearData(m_hAOHandle);
	}
	
/**
 * Gets the last address object error number.
 * 
 * @return the error number; 0 = no error
 */
	public int getLastError() {
		int lError = 0;
		try {
			// A failed native call, for example on a released handle, returns that failure's
			// number, so it is not read as "no error".
			lError = JGetLastError(m_hAOHandle);
		} catch (RenmeVoException oExc) {
			lError = oExc.getNumber();
		} 
		return lError;
	}

/**
 * Gets the last address object extended error message.
 * 
 * @return the extended error message; "" = no error
 * @exception   RenmeVoException If an error occurs
 */
	public String getExtendedErrorMsg() throws RenmeVoException {
		// Unlike getLastError, failures here are thrown to the caller.
		return JGetExtendedErrorMsg(m_hAOHandle);
	}

}
