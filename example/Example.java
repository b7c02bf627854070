/*
 * Reads an unlock code and address arguments, fills one address object from them, processes it,
 * and prints each result's country, element items, lines and complete address. The calls run in a
 * fixed order: initialize, take an object, set input, process, read results, release the object,
 * then deinitialize.
 */
import com.renmevo.AddressObject;
import com.renmevo.RenmeVo;
import com.renmevo.RenmeVoException;

/**
 * Validates one address with the RenmeVo Java API, in the steps of RenmeVo's class comment.
 * Arguments: the unlock code, then alias=value address elements and a country code.
 */
public class Example {
	public static void main(String[] asArgs) throws RenmeVoException {
		System.out.println("Version: " + RenmeVo.getVersion());
		try {
			// A missing first argument passes an empty unlock code, and a refused initialize is
			// only printed, so the run still goes on to get an address object.
			RenmeVo.initialize(".", asArgs.length > 0 ? asArgs[0] : "", "", "");
		} catch (RenmeVoException oExc) {
			System.out.println("initialize refused: " + oExc + " (" + oExc.getExtendedMessage() + ")");
		}
		AddressObject oAO = RenmeVo.getAddressObject();
		for (int lArg = 1; lArg < asArgs.length; lArg++) {
			// An argument without '=' is taken as a country code, so "DE" sets the input code.
			// "Street=Main" sets sub-element 0 of alias Street to Main.
			int lEquals = asArgs[lArg].indexOf('=');
			if (lEquals < 0) {
				oAO.setInputAddressCode(asArgs[lArg], "");
			} else {
				oAO.setInputAddressElement(asArgs[lArg].substring(0, lEquals), 0, asArgs[lArg].substring(lEquals + 1), "");
			}
		}
		RenmeVo.process(oAO);
		System.out.println("Results: " + oAO.getResultCount());
		for (int lIndex = 0; lIndex < oAO.getResultCount(); lIndex++) {
			System.out.println("Country: " + oAO.getResultDataParameter(lIndex, "Country"));
			// Only alias=value arguments are echoed back, each alias being looked up again in the
			// result, so code-only arguments are skipped.
			for (int lArg = 1; lArg < asArgs.length; lArg++) {
				int lEquals = asArgs[lArg].indexOf('=');
				if (lEquals < 0) {
					continue;
				}
				String sAlias = asArgs[lArg].substring(0, lEquals);
				StringBuilder oItems = new StringBuilder(), oLines = new StringBuilder();
				for (int lItem = 0; lItem < oAO.getResultAddressElementItemCount(lIndex, sAlias); lItem++) {
					oItems.append(" [").append(oAO.getResultAddressElement(lIndex, sAlias, lItem, "")).append(']');
				}
				for (int lLine = 0; lLine < oAO.getResultAddressLineCount(lIndex, sAlias); lLine++) {
					oLines.append(" [").append(oAO.getResultAddressLine(lIndex, sAlias, lLine)).append(']');
				}
				System.out.println(sAlias + ": elements" + oItems + "; lines" + oLines);
			}
			System.out.println("Address Complete:\n" + oAO.getResultAddressComplete(lIndex));
		}
		// The object must be released first, because deinitialize throws ERR_UNRELEASED_AOS while
		// an object is still held.
		RenmeVo.releaseAddressObject(oAO);
		RenmeVo.deinitialize();
	}
}
