/*
 * Manages an NFC library instance: it holds the hardware support modules, gives access to the
 * shared utility, lets callers replace the APDU exchange handler, and records in a static flag
 * whether a server registration succeeded. registerJavaApp reads six values from a properties file
 * and splices them between decoded text fragments into a POST body. It sends that body to
 * exchangeUrl, logs the status and reply, parses the reply as XML and sets the flag from the text
 * of the first matching element. Every literal string comes from decodeString, which depends on
 * the static initializer having filled decodeTable and decodeKey first.
 */
package com.ralvelor.nfclib;

import com.ralvelor.nfclib.exceptions.UsageException;
import com.ralvelor.nfclib.interfaces.IApduHandler;
import com.ralvelor.nfclib.interfaces.ILogger;
import com.ralvelor.nfclib.interfaces.IUtility;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class LibraryManager {

	/**
	 * The default constructor creates fresh modules, while the other constructor stores whatever
	 * it is given, so a null here makes setApduHandler and registerJavaApp fail with
	 * NullPointerException.
	 */
	private CustomModules supportModules = null;
	/**
	 * Decoded per instance at construction, which works because class initialization has already
	 * run initDecodeTables.
	 */
	private String exchangeUrl = decodeString(70, 21, '\u86f2').intern();
	/**
	 * Only overwritten when the reply contains a matching element, so otherwise the check below
	 * sees the value from an earlier call on this instance.
	 */
	private String responseValue = "";
	/**
	 * Static, so all instances share it and the latest completed registerJavaApp decides its
	 * value; an exception inside that method leaves it unchanged.
	 */
	private static boolean registered = false;
	
	/**
	 * Creates a new LibraryManager instance using default modules
	 */
	public LibraryManager() {
		this.supportModules = new CustomModules();
	}
	
	/**
	 * Creates a new LibraryManager instance customizing the hardware support modules
	 * 
	 * @param supportModules custom support modules for library
	 */
	public LibraryManager(CustomModules supportModules) {
		this.supportModules = supportModules;
	}
	
	/**
	 * Checks if this NFCLib is registered by server or not
	 * @return True, if NFCLib is registered by server
	 */
	public static boolean isRegistered() {
		return registered;
	}
	
	/**
	 * Retrieves currently active support modules
	 * 
	 * @return Support modules set
	 */
	public CustomModules getSupportModules() {
		return this.supportModules;
	}
	
	/**
	 * Retrieves utility object
	 * 
	 * @return Utility object
	 */
	public IUtility getUtility() {
		// Calls a static method, so the result does not depend on this instance's modules.
		return CustomModules.getUtility();
	}
	
	/**
	 * Overrides transceiving method
	 * @param apduHandler apdu exchange handler
	 */
	public void setApduHandler(IApduHandler apduHandler) {
		this.supportModules.setTransceive(apduHandler);
	}
	
	/**
	 * Returns the TapLinx version
	 * @return TapLinx version
	 */
	public static String getTaplinxVersion() {
		return decodeString(3, 124, '\0').intern();
	}
	
	/**
	 * Registers the application with the specified properties file
	 * @param licenseFile - Path to the properties file
	 */
	   public void registerJavaApp(String licenseFile){
		   		//Initialize the variables
		    	Properties licenseProperties=new Properties();
		    	BufferedReader bufferedReader = null;
		    	DataOutputStream dataOutputStream = null;
		    	
		    	//Check if license file path is provided or not
		    	if (licenseFile == null || licenseFile.isEmpty()) {
		    		// The path is checked before any file or network access; since the method
		    		// declares no throws, UsageException must be unchecked and reaches the caller.
		    		throw new UsageException(decodeString(37, 127, '\0').intern());
		    	}
		    	
		    	// Any failure below, such as a missing file, an unknown charset, a network error
		    	// or malformed XML, is caught at the end and printed.
		    	try{
		    		//Reading the license file through Java Properties
		    		licenseProperties.load(new FileReader(licenseFile));
		    		// getProperty returns null for an absent key, and string concatenation then
		    		// inserts the text "null" into the body.
		    		String firstLicenseValue = licenseProperties.getProperty(decodeString(8, 164, '\0').intern());
		    		String secondLicenseValue = licenseProperties.getProperty(decodeString(7, 172, '\0').intern());
		    		String thirdLicenseValue = licenseProperties.getProperty(decodeString(12, 179, '\0').intern());
		    		String fourthLicenseValue = licenseProperties.getProperty(decodeString(7, 191, '\0').intern());
		    		String fifthLicenseValue = licenseProperties.getProperty(decodeString(15, 198, '\udb96').intern());
		    		String sixthLicenseValue = licenseProperties.getProperty(decodeString(3, 213, '\u3bf0').intern());
		    	
		    		// The body alternates fixed fragments with the property values in the order
		    		// fifth, sixth, fourth, first, second, third.
		    		String data = decodeString(610, 216, '\u2795').intern()+fifthLicenseValue+decodeString(52, 826, '\0').intern()+sixthLicenseValue+decodeString(44, 878, '\0').intern()+fourthLicenseValue+decodeString(42, 922, '\u81f4').intern()+firstLicenseValue+decodeString(42, 964, '\0').intern()+secondLicenseValue+decodeString(24, 1006, '\0').intern()+decodeString(22, 1030, '\0').intern()+thirdLicenseValue+decodeString(15, 1052, '\0').intern()+decodeString(49, 1067, '\ufef7').intern()+decodeString(10, 1116, '\0').intern();
		    		String charsetName = decodeString(5, 1126, '\u7945').intern(); 
		    		byte[] postData = data.getBytes(Charset.forName(charsetName));
		    		
		    		URL url = new URL(exchangeUrl);
		    		HttpURLConnection conn = (HttpURLConnection) url.openConnection(); 
		    		conn.setDoOutput(true);
		    		// Redirects are not followed, so a redirect status itself is what gets logged
		    		// and read.
		    		conn.setInstanceFollowRedirects(false);
		    		conn.setRequestMethod(decodeString(4, 1131, '\u8dc6').intern());
		    		conn.setRequestProperty(decodeString(10, 1135, '\u8751').intern(), decodeString(27, 91, '\uc966').intern());
		    		conn.setRequestProperty(decodeString(12, 1145, '\0').intern(), decodeString(8, 1157, '\0').intern());
		    		conn.setRequestProperty(decodeString(7, 1165, '\ub0bb').intern(), decodeString(5, 1172, '\u16b9').intern());
		    		conn.setUseCaches(false);
		    		// Writing the body must come before getResponseCode, which completes the
		    		// request.
		    		dataOutputStream = new DataOutputStream(conn.getOutputStream());
		    		dataOutputStream.write(postData);
		    		dataOutputStream.flush();
		    		dataOutputStream.close();
		    		
		    		//Log
		    		int responseCode = conn.getResponseCode();
		    		String logResponseCode=decodeString(14, 1177, '\ud9d7').intern()+String.valueOf(responseCode);
		    		this.supportModules.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(21, 0, '\0').intern(), logResponseCode);
		    		
		    		StringBuffer response = new StringBuffer();
		    		String r;
		    		// HttpURLConnection.getInputStream throws for error statuses, so those replies
		    		// end in the catch block after only the status was logged.
		    		bufferedReader = new BufferedReader(new InputStreamReader(conn.getInputStream())); 
		    		
		    		// readLine drops line terminators, so the lines are joined with no separator.
		    		while((r = bufferedReader.readLine()) != null) {
		    		    response.append(r);
		    		}

		    		bufferedReader.close();
		    		
		    		String logData=decodeString(13, 1191, '\0').intern()+response.toString();
		    		this.supportModules.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(21, 0, '\0').intern(), logData);
		    		
		    		Document document=null;
		    		DocumentBuilder documentBuilder=null;
		    		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		    		//Keep the server response from loading external entities
		    		try {
		    			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		    			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    			documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		    		} catch (ParserConfigurationException unsupported) {
		    			//Parser does not know these features, its defaults apply
		    		}
		    		// Built after the feature settings so they take effect on this builder.
		    		documentBuilder = documentBuilderFactory.newDocumentBuilder();
		    		InputSource is = new InputSource(new StringReader(response.toString()));
		    		// Malformed or non-XML replies make parse throw, leaving registered as it was.
		    		document = documentBuilder.parse(is);
		    		if (document!=null){
		    			NodeList nodeList = document.getElementsByTagName(decodeString(6, 1204, '\u64f8').intern());
		    			if (nodeList.getLength()>0){
		    				// getTextContent also includes the text of any child elements.
		    				this.responseValue = nodeList.item(0).getTextContent();    
		    			}
		    		}
		    		
		    		//Log the response value
		    		String checkRegistrationMsg=decodeString(17, 1210, '\0').intern() +responseValue;
		    		this.supportModules.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(21, 0, '\0').intern(),checkRegistrationMsg );
		    		
		    		// A substring test, so the marker anywhere in the value counts as success.
		    		if(this.responseValue.contains(decodeString(6, 118, '\0').intern())){
		    			String successMsg=decodeString(25, 1227, '\0').intern();
		    			this.supportModules.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(21, 0, '\0').intern(),successMsg );
		    			registered = true;
		    		}else{
			    		registered = false;
		    		}
		    		
		    	}catch (Exception e) {
					e.printStackTrace();
				}
		    }

	static {
		initDecodeTables();
	}

	/**
	 * Fills each output char from decodeTable[start + index], XORed with index * decodeKey and
	 * with xorKey, then cast to char so only the low 16 bits remain; at index 0 the middle term is
	 * zero, so the char is decodeTable[start] ^ xorKey. start + length must not exceed 1252, and
	 * the highest call, start 1227 with length 25, ends exactly at 1252.
	 */
	private static String decodeString(final int length, final int start, final char xorKey) {
		final char[] buffer = new char[length];

		// Each character is XOR-ed with a position-dependent key and the per-string key
		for (int index = 0; index < length; index++) {
			buffer[index] = (char) (decodeTable[(start + index)] ^ index * decodeKey ^ xorKey);
		}

		return new String(buffer);
	}

	private static long decodeKey;
	/**
	 * These fields have no initializers and follow the static block, so the values
	 * initDecodeTables sets are not reset; adding an initializer here would overwrite them.
	 */
	private static char[] decodeTable;

	static void initDecodeTables() {
		try
		{
			final char[] table = new char[1252];
			// Naming the charset by string throws a checked exception, which is why the body sits
			// in a try block.
			final ByteBuffer buffer = ByteBuffer.wrap("".getBytes("ISO-8859-1"));
			// the table is blank in this tree: take the chars there are
			CharBuffer tableChars = buffer.asCharBuffer();
			tableChars.get(table, 0, Math.min(1252, tableChars.remaining()));
			decodeTable = table;

			decodeKey = 6942061223575345426L;
		}
		catch (final Throwable error)
		{
			// Class initialization cannot throw checked exceptions, so any failure is rethrown
			// unchecked and surfaces as an ExceptionInInitializerError.
			throw sneakyThrow(error);
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original throwable is thrown unchanged.
		throw (T) thrown;
	}

}
