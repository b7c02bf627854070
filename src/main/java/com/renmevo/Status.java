package com.renmevo;

/**
 * The Status interface defines the error codes of the RenmeVo Java API. 
 */
public interface Status {
	
// *** Possible return codes of the RenmeVo Java API ***
	
/**
 * The status/error code is set to OK if there was no notification from the RenmeVo library to signal and/or report.
 * For instance, the public method OD_Initialise will return this code when there is no exceptional condition.
 */
	public final static int OK = 0;

// *** Initialization Warnings ***

/**
 * The status/error code is set to WRN_INIT_UNLOCKCODE_CORRUPT if the set unlockcode is invalid.
 */
	public final static int WRN_INIT_UNLOCKCODE_CORRUPT = 1;
	
/**
 * The status/error code is set to WRN_INIT_UNLOCKCODE_EXPIRED if the set unlockcode has expired.
 */
	public final static int WRN_INIT_UNLOCKCODE_EXPIRED = 2;

/**
 * The status/error code is set to WRN_INIT_DB_NOT_FOUND if the requested database (dilitiated in the sActiveDatabases parameter from method OD_Initialise) is not found.
 * Please, check the path towards the databases in the sPathName parameter of method OD_Initialise.
 */
	public final static int WRN_INIT_DB_NOT_FOUND = 3;

/**
 * The status/error code is set to WRN_INIT_DB_CORRUPT if the requested database (diliitiated in the sActiveDatabases parameter from method OD_Initialise) is found
 * to be corrupted during initialisation.
 * Try reinstalling the databases. Should the problem remain, please, contact the Ops Team.
 */
	public final static int WRN_INIT_DB_CORRUPT = 4;
	
/**
 * The status/error code is set to WRN_INIT_DB_UNSUPPORTED_VERSION if the requested database (diliitiated in the sActiveDatabases parameter from method OD_Initialise)
 * is corrupted or has a wrong version.
 */
	public final static int WRN_INIT_DB_UNSUPPORTED_VERSION = 5;

/**
 * The status/error code is set to WRN_INIT_DB_NOT_SUPPORTED if the requested database (dilitiated in the sActiveDatabases parameter from method OD_Initialise) is not supported
 * by the initialised version of RenmeVo.
 */
	public final static int WRN_INIT_DB_NOT_SUPPORTED = 6;

/**
 * The status/error code is set to WRN_INIT_DB_NOT_UNLOCKED if the requested database (dilitiated in the sActiveDatabases parameter from method OD_Initialise) is not unlocked
 * by any unlockcode (expired or not).
 * If expired some of the integrations do as matter of fact perform RenmeVo operations, but results are marked as "Expired".
 */
	public final static int WRN_INIT_DB_NOT_UNLOCKED = 7;
	
/**
 * The status/error code is set to WRN_INIT_MULTIPLE_DB_ENTRIES if multiple entries for certain databases (dilitiated in the sActiveDatabases parameter from method OD_Initialise) are provided in the directory
 * contained by the path indicated by sPathName parameter from method OD_Initialise.
 */
	public final static int WRN_INIT_MULTIPLE_DB_ENTRIES = 8;
	
/**
 * The status/error code is set to WRN_MAXMEMORYUSAGE_TOO_SMALL if the memory usage value in the sConfig parameter of method OD_Initialise is below 50.
 */
	public final static int WRN_MAXMEMORYUSAGE_TOO_SMALL = 9;
	
/**
 * The status/error code is set to WRN_INIT_UNLOCKCODE_ENVIRONMENT_MISMATCH if the set unlockcode does not support the used operation system.
 */
	public final static int WRN_INIT_UNLOCKCODE_ENVIRONMENT_MISMATCH = 10;

/**
 * The status/error code is set to WRN_INIT_UNLOCKCODE_NOT_SUPPORTED if the set unlockcode is not supported by the venders initialisation using OD_GetConfigSettingXML/
 * OD_SetVendorInitialisation.
 */
	public final static int WRN_INIT_UNLOCKCODE_NOT_SUPPORTED = 11;

// *** Input Warnings ***

/**
 * The status/error code is set to WRN_INPUT_OVERWRITTEN if the same field is specified several times as input.
 * The initial value of this field is not reset and the last is used in validation.
 */
	public final static int WRN_INPUT_OVERWRITTEN = 100;

/**
 * The status/error code is set to WRN_ADDRESSCOMPLETE_TOO_MANY_LINES if the input address contains too many lines.
 * The excess lines amount are gathered in alAddressLine[i][maximum - 1].
 */
	public final static int WRN_ADDRESSCOMPLETE_TOO_MANY_LINES = 101;

/**
 * The status/error code is set to WRN_INVALID_CHAR_SEQUENCES_REPLACED if the input address contains character sequences,
 * which consists only of non-meaningful characters, such as spaces, hyphens, etc.
 * All the found character sequences are then replaced with single space character, thus if the original string had more separator characters,
 * those are replaced with single space character.
 */
	public final static int WRN_INVALID_CHAR_SEQUENCES_REPLACED = 102;
	
// *** Output Warnings ***
/**
 * The status/error code is set to WRN_OUTPUT_TRUNCATED if some of the output address elements had to be truncated for example because the requested output was longer than specified by sParameter parameter of method OD_setParametersXML.
 */
	public final static int WRN_OUTPUT_TRUNCATED = 200;
	
/**
 * The status/error code is set to WRN_OUTPUT_WITH_REPLACE if one of more of the output address elements used replacements rather than full alignments.
 */
	public final static int WRN_OUTPUT_WITH_REPLACE = 201;
	
	
// *** Operation Warnings ***

/**
 * The status/error code is set to WRN_EXPIRED if the Unlock Code has expired and an operation cannot be performed.
 */
	public final static int WRN_EXPIRED = 300;

/**
 * The status/error code is set to WRN_DB_UNLOCKCODE_EXPIRED if the Unlock Code has expired and a particular operation could not be performed.
 */
	public final static int WRN_DB_UNLOCKCODE_EXPIRED = 301;
	
// *** Input Warnings ***

/**
 * The status/error code is set to WRN_EXTRA_INPUT_IGNORED if get multiple inputted rows/blocks are inserted into the XML SET.
 * The input rows/blocks are ignored and not processed.
 */
	public final static int WRN_EXTRA_INPUT_IGNORED = 400;

/**
 * The status/error code is set to WRN_EXTRA_LINES_IGNORED if get more than the possible number of lines are inserted into the XML SET.
 * The input lines are ignored and not processed.
 */
	public final static int WRN_EXTRA_LINES_IGNORED = 401;

// *** Initialization Errors ***
	
/**
 * The status/error code is set to ERR_INIT_NO_DB_FOUND if no databases were found found to be used in the validation process.
 * Check the path towards the databases in the sPathName parameter of method OD_Initialise.
 */
	public final static int ERR_INIT_NO_DB_FOUND = 900;

/**
 * The status/error code is set to ERR_INIT_NO_DB_OPENED if no databases were opened to be used in the validation process.
 */
	public final static int ERR_INIT_NO_DB_OPENED = 901;

/**
 * The status/error code is set to ERR_EXTRA_CASS_DBS_ERROR if an error regarding the AutoCompletion CASS database has occurred.
 */
	public final static int ERR_EXTRA_CASS_DBS_ERROR = 902;

/**
 * The status/error code is set to ERR_CASS_ALIAS_DBS_ERROR if an error regarding the AutoCompletion Alias databases has occurred.
 */
	public final static int ERR_CASS_ALIAS_DBS_ERROR = 903;
	
// *** Interface Parameter Errors ***
	
/**
 * The status/error code is set to ERR_PARAMETER_IS_NULL if Object or String parameter set to null.
 */
	public final static int ERR_PARAMETER_IS_NULL = 1000;

/**
 * The status/error code is set to ERR_FUNCTION_PARAMETER_IS_0 if Function parameter set to 0.
 */
	public final static int ERR_FUNCTION_PARAMETER_IS_0 = 1001;

/**
 * The status/error code is set to ERR_NULL_OBJECT_POINTER if the parameter is a NullPointer.
 */
	public final static int ERR_NULL_OBJECT_POINTER = 1002;
	
/**
 * The status/error code is set to ERR_TWO_XML_GIVEN if Parameter or Configuration parameter set in one of methods OD_setParametersXML and OD_setRequestedOutputElements is combined to the other,
 * but the resulting setting (different combinations of sParameter and sValue parameters) is non-valid.
 */
	public final static int ERR_TWO_XML_GIVEN = 1003;
	
/**
 * The status/error code is set to ERR_OUTPUT_BUFFER_SIZE_OUT_OF_RANGE if the lOutputBufferContext parameter of method GetResultXML is out of range
 * (must be 1 ..(getResultCount - 1)).
 */
	public final static int ERR_OUTPUT_BUFFER_SIZE_OUT_OF_RANGE = 1004;
	
/**
 * The status/error code is set to ERR_BUFFER_MISALIGNMENT if a buffer is not properly defined when using JNI methods
 * (for example if an incorrect offset is specified).
 */
	public final static int ERR_BUFFER_MISALIGNMENT = 1005;

// *** Format Errors ***
/**
 * The status/error code is set to ERR_PARAMETER_ERROR if an error occurred while getting values of any parameter in XML method OD_Initialise.
 */
	public final static int ERR_PARAMETER_ERROR = 1100;
	
/**
 * The status/error code is set to ERR_INVALID_XML if the XML set by method OD_setParametersXML is not valid.
 */
	public final static int ERR_INVALID_XML = 1101;

// *** Invalid Characters ****

/**
 * The status/error code is set to ERR_INVALID_CHAR_SEQUENCE if the input address includes national characters.
 * Therefore, the AddresDoctor may not be able to setParametersXML the National-to-Latin conversion.
 */
	public final static int ERR_INVALID_CHAR_SEQUENCE = 1200;

/**
 * The status/error code is set to ERR_ENCODING_SIZE_MISMATCH if something went wrong with encoding of some string.
 */
	public final static int ERR_ENCODING_SIZE_MISMATCH = 1201;

// *** RenmeVo Initialisation/Shutdown ****

/**
 * The status/error code is set to ERR_SETCONFIGXML_MISSING if setVendorInitialisation is not used before the first OD_Initialise call.
 */
	public final static int ERR_SETCONFIGXML_MISSING = 1300;

/**
 * The status/error code is set to ERR_ALREADY_INITIALIZED if OD_Initialise is called after a previous successful initialization. The RenmeVo can be initialized only once.
 */
	public final static int ERR_ALREADY_INITIALIZED = 1301;

/**
 * The status/error code is set to ERR_UNRELEASED_AOS if there are address objects left (not released with RenmeVo.releaseAddressObject(<AddressObject_instance>)).
 */
	public final static int ERR_UNRELEASED_AOS = 1302;

// *** AddressObject class ***

/**
 * The status/error code is set to ERR_NO_AO_AVAILABLE if method GetAddressObject is called, but no AO is available in the pool.
 * This status code occurs if every AO in the pool is already in use at the moment.
 */
	public final static int ERR_NO_AO_AVAILABLE = 1400;

/**
 * The status/error code is set to ERR_ILLEGAL_AO_HANDLE if an already released AddressObject is tried to use.
 */
	public final static int ERR_ILLEGAL_AO_HANDLE = 1401;

// *** Databases ****

/**
 * The status/error code is set to ERR_DB_NOT_FOUND if the requested database is not found.
 * Please, check the path towards the databases in sPathName parameter of method OD_Initialise.
 */
	public final static int ERR_DB_NOT_FOUND = 1500;

/**
 * The status/error code is set to ERR_DB_CORRUPT if the requested database is found to be corrupted during initialisation.
 * Try reinstalling the database. Should the problem remain, please, contact the Ops Team.
 */
	public final static int ERR_DB_CORRUPT = 1501;
	
/**
 * The status/error code is set to ERR_DB_NOT_UNLOCKODED if the requested database is not unlocked during initialisation.
 * Please, check the path towards unlockcode file in sPathName parameter of method OD_Initialise. Then check if the product
 * is intended for the existing version of OS and make sure you have the needed write access to that folder. Try reinstalling
 * the unlockcode. Should the problem remain, please, contact Ops Team.
 */
	public final static int ERR_DB_NOT_UNLOCKODED = 1502;

/**
 * The status/error code is set to ERR_DB_UNSUPPORTED_VERSION if the requested database is corrupted or has a wrong version.
 */
	public final static int ERR_DB_UNSUPPORTED_VERSION = 1503;

// *** Processing Library ***

/**
 * The status/error code is set to ERR_FEATURE_NOT_UNLOCKED if the requested operation is not licensed.
 */
	public final static int ERR_FEATURE_NOT_UNLOCKED = 1600;

// *** Auto Completion ***

/**
 * The status/error code is set to ERR_COUNTRY_NOT_IDENTIFIED if the country for the input address could not be homologated.  
 */
	public final static int ERR_COUNTRY_NOT_IDENTIFIED = 1700;

/**
 * The status/error code is set to AD_SC_ERR_COUNTRY_NOT_SUPPORTED if the requested country/operation is not supported by the AutoCompletion Backend Databases.
 */
	public final static int AD_SC_ERR_COUNTRY_NOT_SUPPORTED = 1701;

// *** AddressObject class ***

/**
 * The status/error code is set to ERR_AO_MODIFICATION_NOT_ALLOWED if some data is be set in the input of address object when validation has already been processed.
 */
	public final static int ERR_AO_MODIFICATION_NOT_ALLOWED = 1800;

/**
 * The status/error code is set to ERR_API_TYPE_MISMATCH if type of the validated address is different from the type needed to find valid result (for example, if 
 * requested ResultDataAddressLine in the self declared address, where is no AddressLine type of output).
 */
	public final static int ERR_API_TYPE_MISMATCH = 1801;

/**
 * The status/error code is set to ERR_RESULT_NOT_AVAILABLE if result is not available at the moment. This can occur if incorrect index is used.
 */
	public final static int ERR_RESULT_NOT_AVAILABLE = 1802;

/**
 * The status/error code is set to ERR_INVALID_OPERATION if invalid combination or sequence is used. Probably this comes from setting the correct combination of parameters for the activity
 * (for example, if parsing engine returns country-specific parsers as result and all are unlocked, but setParameterXML for the Global Validation processing is encountered).
 */
	public final static int ERR_INVALID_OPERATION = 1803;

// *** Other errors ***

/**
 * The status/error code is set to ERR_RESULT_INDEX_OUT_OF_RANGE if method OD_getResultXML() is used and the result index is out of range (the valid range is from 0 to (getResultCount() - 1)).
 */
	public final static int ERR_RESULT_INDEX_OUT_OF_RANGE = 1900;

/**
 * The status/error code is set to ERR_OUTPUT_BUFFER_TOO_SMALL if method OD_getResultXML() is used and buffer for putting an output is too small. First, ask for the size needed, and provide the
 * appropriate size of the array.
 */
	public final static int ERR_OUTPUT_BUFFER_TOO_SMALL = 1901;
	
// *** Critical errors ----------------------------------------------------------------------

/**
 * The status/error code is set to not initialised if query for getEnrichmentElement is called before the AO was initialised.
 */
	public final static int CERR_NOT_INITIALIZED = -1300;

/**
 * The status/error code is set to no valid unlockcode if Unlockcode parameter is not set in the XML in the sConfiguration parameter of method OD_Initialise.
 */
	public final static int CERR_NO_VALID_UNLOCKCODE = -1600;
	
/**
 * The status/error code is set to expired if the Unlock Code has expired and the RenmeVo has not been initialised.
 */
	public final static int CERR_EXPIRED = -1601;

/**
 * The status/error code is set to clock if there is a problem with system clock which does not allow the Unlock Code validation to be performed.
 */
	public final static int CERR_CLOCK = -1602;
	
/**
 * The status/error code is set to out of memory if method malloc (allocation of memory) fails.
 */
	public final static int CERR_OUT_OF_MEMORY = -9900;

/**
 * The status/error code is set to file error if some operation on a file failed.
 */
	public final static int CERR_FILE_ERROR = -9901;

/**
 * The status/error code is set to unknown exception if unknown Exception occurs.
 */
	public final static int CERR_UNKNOWN_EXCEPTION = -10000;
	
/**
 * The status/error code is set to assertion failed if exception in higher level occurs.
 */
	public final static int CERR_ASSERTION_FAILED = -10001;

/**
 * The status/error code is set to unknown error if unknown exception in higher level occurs.
 */
	public final static int CERR_UNKNOWN_ERROR = -10002;

}
