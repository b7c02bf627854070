package com.renmevo;

/**
 * RenmeVo is the primary interface of the RenmeVo Java API.<br><br>
 * Address validation with the RenmeVo Java API is grouped in several steps:<br>
 * - load the RenmeVo library<br>
 * - initialize the RenmeVo library<br>
 * - obtain one or several address objects<br>
 * - set inputs and process the address objects<br>
 * - retrieve the results<br>
 * - release the address objects<br>
 * - deinitialize the RenmeVo library<br>
 * - unload the RenmeVo library
 */

public class RenmeVo {
	
// Load the RenmeVo library and get references to some fields needed by JNI
	static {
		// This runs once, when the class is first initialized, so touching any member loads the
		// native library. If the library is not on the library path, the class fails to initialize
		// and every later use of it fails too.
		System.loadLibrary("AddressDoctor5");
		// This must follow loadLibrary, because JInitIDs is itself native and has no
		// implementation until the library is loaded. It runs before any other native method here
		// can be called.
		JInitIDs();
	} 

// Native methods
	private static native void JInitIDs();
	private static native String JGetVersion() throws RenmeVoException;
	private static native void JInitialize(String sPathName, String sUnlockCode, String sConfiguration, String sExtendedConfiguration) throws RenmeVoException;
	private static native String JGetConfigSettingXML() throws RenmeVoException;
	private static native String JGetEnrichmentSupportInfo(String sEnrichmentElementName, String sCountryCode) throws RenmeVoException;
	private static native String JGetParametersSettingXML() throws RenmeVoException;
	private static native void JDeInitialize() throws RenmeVoException;
	private static native long JGetAddressObject() throws RenmeVoException;
	private static native void JReleaseAddressObject(long hAOHandle) throws RenmeVoException;
	private static native void JReleaseAllAddressObjects() throws RenmeVoException;
	private static native void JProcess(long hAOHandle) throws RenmeVoException;
	private static native int JGetLastError() throws RenmeVoException;
	private static native String JGetExtendedErrorMsg() throws RenmeVoException;

// Protected RenmeVo constructor prevents from creating an instance of the class
	protected RenmeVo(){}
	
/**
 * Gets the version of the RenmeVo Java API
 * @return a String containing the version of the RenmeVo Java API
 * @exception   RenmeVoException 	If an error occurs
 */
	public static String getVersion() throws RenmeVoException {
		return JGetVersion();
	}

/**
 * Initialises the RenmeVo library, using the specified path to the 
 * required databases, and with the specified configuration.
 * <br><br>  
 * Optionally a configuration XML string may be specified to alter the default behaviour of the library, see <i>RenmeVo 5 Developer Guide</i>, section 'Configuration XML' for full details. The configuration XML is specified in parameter sConfiguration.
 * <br><br>  
 * Optionally an extended configuration XML string may be specified to override explicitly the loading of databases (expert use), see <i>RenmeVo 5 Developer Guide</i>, section 'Extended Configuration XML' for full details. The extended configuration XML is specified in parameter sExtendedConfiguration.
 * 
 * @param sPathName the path of the relevant database files
 * @param sUnlockCode the value of the unlockcode
 * @param sConfiguration the configuration for RenmeVo, set to an empty String if no special configuration is required
 * @param sExtendedConfiguration extended configuration XML to override explicitly loading of databases, set to an empty String if no special configuration is required
 * @exception   RenmeVoException If an unrecoverable error occurs
 */
	public static void initialize (String sPathName, String sUnlockCode, String sConfiguration, String sExtendedConfiguration) throws RenmeVoException {
		// All four strings go to the native side unchanged. Pass an empty String rather than null
		// when no configuration is wanted.
		JInitialize(sPathName, sUnlockCode, sConfiguration, sExtendedConfiguration);
	}

/**
 * Gets the Configuration settings in a XML string for a specified value of parameter sConfiguration in
 * RenmeVo.initialize.
 * @return a String containing the configuration settings XML 
 * @exception   RenmeVoException If an error occurs
 */
	public static String getConfigXML() throws RenmeVoException {
		return JGetConfigSettingXML();
	}

/**
 * Retrieves information on a specific enrichment element
 * 
 * @param  sEnrichmentElementName  the name of the enrichment element for which the information is retrieved
 * @param  sCountryID 			 the country ISO code of the enrichment element for which the information is retrieved
 * 
 * @return String containing XMLSet with enrichment information 
 * 
 * @exception   RenmeVoException If an error occurs
 */
	public static String getEnrichmentSupportInfo(String sEnrichmentElementName, String sCountryID) throws RenmeVoException {
		return JGetEnrichmentSupportInfo(sEnrichmentElementName, sCountryID);
	}

/**
 * Gets the Parameters Configuration settings in a XML string for a specified value of parameter sConfiguration in
 * RenmeVo.initialize.
 * @return a String containing the parameter configuration XML 
 * @exception   RenmeVoException If an error occurs
 */
	public static String getParametersXML() throws RenmeVoException {
		return JGetParametersSettingXML();
	}

/**
 * Shuts down the RenmeVo library.
 * 
 * @exception   RenmeVoException If an error occurs
 */
	public static void deinitialize() throws RenmeVoException {
		JDeInitialize();
	}

/**
 * Gets an address object to be used in address validation operations.
 * 
 * @return the address object
 * @exception   RenmeVoException If an error occurs
 */
	public static AddressObject getAddressObject() throws RenmeVoException {
		// The wrapper holds nothing but the native handle. All state of the address object lives
		// on the native side.
		return new AddressObject(JGetAddressObject());
	}
	
/**
 * Releases the specified address object.
 * 
 * @param  oAO the address object to release (previously obtained by {@link #getAddressObject() } ) 
 * @exception   RenmeVoException If an error occurs
 */
	public static void releaseAddressObject(AddressObject oAO) throws RenmeVoException {
		// A null oAO throws NullPointerException here, before any native call. The wrapper keeps
		// its handle after release, so it must not be used again.
		JReleaseAddressObject(oAO.m_hAOHandle);
	}
	
/**
 * Releases all address objects obtained through {@link #getAddressObject()}.
 * 
 * @exception   RenmeVoException If an error occurs
 */
	public static void releaseAllAddressObjects() throws RenmeVoException {
		// Wrappers obtained earlier still hold their handles after this call and must be
		// discarded.
		JReleaseAllAddressObjects();
	}
	
/**
 * Processes the input data set in an address object, performing the required address validation.
 * 
 * @param oAO the address object to process
 * @exception   RenmeVoException If an error occurs
 */
	public static void process(AddressObject oAO) throws RenmeVoException {
		// This processes whatever input was set on oAO. A null oAO throws NullPointerException
		// before native code is reached.
		JProcess(oAO.m_hAOHandle);
	}
	
/**
 * Gets global last error number.
 * 
 * @return the error number; 0 = no error
 */
	public static int getLastError() {
		int lError = 0;
		try {
			// A failure to read the error returns that failure's number, so it is not read as
			// "no error".
			lError = JGetLastError();
		} catch (RenmeVoException oExc) {
			lError = oExc.getNumber();
		} 
		return lError;
	}

/**
 * Gets global extended error message.
 * 
 * @return the extended error message; "" = no error
 * @exception   RenmeVoException If an error occurs
 */
	public static String getExtendedErrorMsg() throws RenmeVoException {
		// Unlike getLastError, a failure here is thrown to the caller.
		return JGetExtendedErrorMsg();
	}
}
