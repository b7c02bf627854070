package com.renmevo;

/**
 * The <code>RenmeVoException</code> is thrown when an error is raised with the RenmeVo API.
 * Consult the RenmeVo documentation for error codes information.
 */
public class RenmeVoException extends Exception {
	private int m_lStatusCode = 0;
	private String m_sExtendedMsg = "";

	private native static String JGetErrorMsg(int lStatusCode);
	
	/**
	 * This constructor is package-private, so only this package or native code creates the
	 * exception. super() sets no message; getMessage supplies one instead.
	 */
	RenmeVoException(int lStatusCode, String sExtendedMsg) {
		super();
		m_lStatusCode = lStatusCode;
		m_sExtendedMsg = sExtendedMsg;
	}
	
/**
 * Retrieves the error number.
 * 
 * @return the error number
 */
	public int getNumber() {
		return m_lStatusCode;
	}
	
/**
 * Indicates whether the error is about a successful operation, for convenience.
 * 
 * @return true if the operation is successful, false otherwise
 */
	public boolean isOK() {
		return (m_lStatusCode == Status.OK);
	}	
	
/**
 * Indicates whether the error is as warning, for convenience.
 * 
 * @return true if there was a warning, false otherwise
 */
	public boolean isWarning() {
		// The code ranges are 0 OK, 1..899 warning, 900..999 initialization error, 1000 and up
		// error, and below 0 critical. Each code matches exactly one predicate; for example, 1401
		// only satisfies isError.
		return ((m_lStatusCode > 0) && (m_lStatusCode < 900));
	}

/**
 * Indicates whether the error is as initialisation error, for convenience.
 * 
 * @return true if there was an initialisation error, false otherwise
 */
	public boolean isInitializationError() {
		return ((m_lStatusCode >= 900) && (m_lStatusCode < 1000));
	}
	
/**
 * Indicates whether the error is an error, for convenience.
 * 
 * @return true if there was an error, false otherwise
 */
	public boolean isError() {
		return ((m_lStatusCode >= 1000));
	}
	
/**
 * Indicates whether the error is a critical error, for convenience.
 * 
 * @return true if there was a critical error, false otherwise
 */
	public boolean isCriticalError() {
		return ((m_lStatusCode < 0));
	}

/**
 * Overrides method getMessage from Throwable.
 * 
 * @return the error message
 */
	public String getMessage() {
		// The message is looked up natively on every call, not stored.
		return JGetErrorMsg(m_lStatusCode);
	}
	
/**
 * Retrieves the extended error message.
 * 
 * @return the extended error message
 */
	public String getExtendedMessage() {
		return m_sExtendedMsg;
	}
	
/**
 * Returns a short description of the RenmeVoException.
 * 
 * @return a string representation of this exception
 */
	public String toString() {
		// This yields, for example, "com.renmevo.RenmeVoException: 1401: " followed by
		// the message. The extended message is not included.
		return getClass().getName() + ": " + m_lStatusCode + ": " + getMessage();
	}
	
}
