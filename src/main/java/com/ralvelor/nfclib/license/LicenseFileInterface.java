/*
 * Signs and encrypts a license XML file in place. The static initializer prepares the
 * string-decoding table, the default license file name and a shared Cipher, and
 * setLicenseAbsoluteFilePath can then put a directory in front of that name.
 * generateInitialHashSignature reads the file and parses it into the shared xmlDocument. It hashes
 * the serialized body element into a hex string and stores it as an attribute on the signature
 * element. It then serializes the whole document, pads it to 16-byte blocks, encrypts it and
 * overwrites the same file, and most failures along the way are logged at DEBUG level and
 * swallowed.
 */
package com.ralvelor.nfclib.license;

import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.exceptions.NxpNfcLibException;
import com.ralvelor.nfclib.interfaces.ILogger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class LicenseFileInterface {

	/**
	 * Table and mask that decryptString combines to produce every literal string used here; both
	 * are filled by initKeys.
	 */
	private static char[] encryptedChars;
	private static long keyMask;
	/**
	 * Starts as a decoded bare file name; setLicenseAbsoluteFilePath rewrites it to a full path.
	 */
	private static String licenseFilePath;
	/**
	 * Holds the most recently parsed license document and is shared by the static methods.
	 */
	private static Document xmlDocument = null;
	private static byte[] keyBytes = {};
	/**
	 * Stays null if the algorithm or padding named by the decoded string is unavailable.
	 */
	private static Cipher cipher = null;
	static {
		// Must run first, because decryptString reads encryptedChars and keyMask, which initKeys
		// assigns.
		initKeys();
		licenseFilePath = decryptString('\u9314', 15, 165).intern();
		try{
			cipher = Cipher.getInstance(decryptString('\0', 17, 180).intern());
		}catch(NoSuchAlgorithmException ex) {
			
			CustomModules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\udfb2', 20, 0).intern(), ex.getMessage());
		} catch (NoSuchPaddingException ex) {
			
			CustomModules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\udfb2', 20, 0).intern(), ex.getMessage());
		}
	}

	private static byte[] readFileBytes(String filename) {
		File file = new File(filename);
		// The buffer is sized from the file length before the file is opened.
		byte[] encoded = new byte[(int) file.length()];
		InputStream bufferedInputStream = null;

		try {
			try {
				bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
				int byteOffset = 0;
		        // read may return fewer bytes than requested, so the loop continues until the
		        // whole buffer is filled.
		        while(byteOffset < encoded.length){
		        	int byteToRead = bufferedInputStream.read(encoded,byteOffset,encoded.length - byteOffset);
		        	if( byteToRead > 0){
		        		byteOffset += byteToRead;
		        	}
		        }
			} finally {
				if (bufferedInputStream != null) {
					bufferedInputStream.close();
				}
			}
		} catch (FileNotFoundException exp) {
			CustomModules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\udfb2', 20, 0).intern(), exp.getMessage());
		} catch (IOException exp) {
			CustomModules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\udfb2', 20, 0).intern(), exp.getMessage());
		}
		
		// On a logged failure the buffer is still returned, holding whatever was read, with any
		// unread bytes left as zero.
		return encoded;
	}

	public static void generateInitialHashSignature() {

		try {
			byte[] encoded = readFileBytes(licenseFilePath);
			// The file is decoded as text directly, so it is expected in plain XML form here,
			// while the write below stores it encrypted.
			String xmlData = new String(encoded, Charset.forName(decryptString('\u2645', 5, 20).intern()));
			xmlDocument = parseXml(xmlData); 
			
			// item(0) takes only the first element with each tag name.
			Node signatureNode = xmlDocument.getElementsByTagName(decryptString('\0', 9, 25).intern()).item(0);
			Node bodyNode = xmlDocument.getElementsByTagName(decryptString('\0', 7, 42).intern()).item(0);
			String bodyString = nodeToString(bodyNode);
			// Only the body subtree is hashed, so the signature attribute set next does not feed
			// into its own digest.
			String signature = digestHex(bodyString);
			((Element) signatureNode).setAttribute(decryptString('\u7eae', 5, 34).intern(), signature);
			
			// The whole document, now carrying the new signature attribute, is serialized and
			// encrypted.
			byte[] encrypted = encryptData(documentToString(xmlDocument));

			// Writes back to the same path that was read, replacing the readable XML with
			// ciphertext.
			OutputStream outputStream = new FileOutputStream(new File(licenseFilePath));
			outputStream.write(encrypted);
			outputStream.close();
		} catch (IOException e) {
			CustomModules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\udfb2', 20, 0).intern(), e.getMessage());
		}
	}

	private static byte[] encryptData(String data){

		// The key bytes come from keyBytes and the algorithm name from a decoded string.
		SecretKeySpec key = new SecretKeySpec(keyBytes, decryptString('\u8385', 3, 39).intern());
		// A fresh 16-byte array is used as the IV on every call.
		IvParameterSpec iv = new IvParameterSpec(new byte[16]);
		// Padding to a multiple of 16 bytes lets the cipher take the data as whole blocks.
		byte[] text = padToBlock(data.getBytes(Charset.forName(decryptString('\u2645', 5, 20).intern())));
		byte[] encryptedData = null;
		try {
			cipher.init(Cipher.ENCRYPT_MODE, key, iv);
			encryptedData = cipher.doFinal(text);
		} catch (InvalidKeyException exp) {
			CustomModules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\udfb2', 20, 0).intern(), exp.getMessage());
		} catch (IllegalBlockSizeException exp1) {
			CustomModules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\udfb2', 20, 0).intern(), exp1.getMessage());
		} catch (BadPaddingException exp2) {
			CustomModules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\udfb2', 20, 0).intern(), exp2.getMessage());
		} catch (InvalidAlgorithmParameterException exp3) {
			CustomModules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\udfb2', 20, 0).intern(), exp3.getMessage());
		}

		// Null when init or doFinal failed, after the failure is logged.
		return encryptedData;
	}

	private static String digestHex(String body) {
		
		String hexDigest = null;
		
		try {
			MessageDigest messageDigest = MessageDigest.getInstance(decryptString('\0', 3, 49).intern());
			messageDigest.update(body.getBytes(Charset.forName(decryptString('\u2645', 5, 20).intern())));
	        byte[] digest = messageDigest.digest();
	        // Signum 1 reads the digest as an unsigned number; toString(16) drops leading zero
	        // digits, so a digest whose first byte is 0x0a yields one hex character too few and
	        // needs one pad character.
	        hexDigest = new BigInteger(1,digest).toString(16);
	       
	        // left-pad the hex string to 32 characters
	        while(hexDigest.length() < 32 ){
	            hexDigest = decryptString('\ucd1b', 1, 52).intern() + hexDigest;
	        }
	    	  
	    }
	    catch (NoSuchAlgorithmException exp) {
	    	// Unlike the other helpers, a missing digest algorithm is rethrown as an unchecked
	    	// library exception.
	    	throw new NxpNfcLibException(exp);
		}
		
		return hexDigest;
	}

	/**
	 * Returns null when configuration or parsing fails, so callers get no partial document.
	 */
	private static Document parseXml(String data){
		
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities where the parser supports it
		try{
			// Each feature is attempted and a ParserConfigurationException is ignored, so parsing
			// proceeds even on parsers that reject them.
			builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException ignored) {
		}
		Document doc = null;
		try{
			DocumentBuilder builder = builderFactory.newDocumentBuilder();
			InputSource inputSource = new InputSource();
			inputSource.setCharacterStream(new StringReader(data));
			inputSource.setEncoding(decryptString('\u2645', 5, 20).intern());
			doc = builder.parse(inputSource);
		} catch (ParserConfigurationException | SAXException | IOException ex) {
			return null;
		}
		
		return doc;
	}
	
	private static String nodeToString(Node node){
		
		StringWriter sw = new StringWriter();
		try{
		Transformer t = TransformerFactory.newInstance().newTransformer();
		// The same decoded output property and value are applied in documentToString, so both
		// serializations use the same setting.
		t.setOutputProperty(decryptString('\ube0b', 8, 53).intern(), decryptString('\u2645', 5, 20).intern());
		t.transform(new DOMSource(node), new StreamResult(sw));
		}catch(TransformerException te){
			System.out.println(decryptString('\u09f7', 34, 61).intern());
		}
		
		// After a transform failure this returns whatever was written so far, possibly an empty
		// string.
		return sw.toString();
	}
	
	private static String documentToString(Document doc){
		
		StringWriter sw = new StringWriter();
		try{
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(decryptString('\ube0b', 8, 53).intern(), decryptString('\u2645', 5, 20).intern());
		t.transform(new DOMSource(doc), new StreamResult(sw));
		}catch(TransformerException te){
			System.out.println(decryptString('\u09f7', 34, 61).intern());
		}
		
		return sw.toString();
	}
	
	private static byte[] padToBlock(byte[] data){
		
		if(data == null || data.length == 0){
			return data;
		}
		
		// For 20 bytes this gives 16 - 4 = 12, so the result is 32 bytes. For 32 bytes it gives
		// 16, and the second modulo turns that into 0, so no padding is added.
		int extra = 16 - (data.length % 16);
		extra = extra % 16;
		
		// Java zero-initializes new arrays, so the appended padding bytes are all zero.
		byte[] newData = new byte[data.length+extra];
		System.arraycopy(data, 0, newData, 0, data.length);
		
		return newData;
		
	}
	
	public static void setLicenseAbsoluteFilePath(String filePath){
		
		if(filePath==null){
			System.out.println(decryptString('\0', 69, 95).intern());
			return;
		}
		
		// Either the platform separator or the decoded one-character suffix counts as a trailing
		// separator, and in that case no extra separator is inserted.
		if(!(filePath.endsWith(File.separator)) && !(filePath.endsWith(decryptString('\0', 1, 164).intern()))){
			// The directory is put in front of the current value of licenseFilePath, so each call
			// adds to whatever earlier calls left.
			licenseFilePath = filePath+File.separator+licenseFilePath;
		} else {
			licenseFilePath = filePath+licenseFilePath;
		}
		
	}

	// Decodes a string stored in encryptedChars
	private static String decryptString(final char offset, final int length, final int start){
		   int index = 0;
		   int size = length;
		   final char[] data = new char[size];   
		   while(index < size){
		    try{
		     // Each output char is the table char at start + index XORed with index times keyMask
		     // and with offset; the cast keeps only the low 16 bits of the long result.
		     data[index] = (char) (encryptedChars[start+index] ^ index*keyMask ^ offset);
		    }finally{
		     index++;
		    }
		   }
		   final String out = new String(data);
		   return out;
		  }

	static void initKeys(){
	   // Called from the static initializer before any string is decoded.
	   encryptedChars = new char[]{};
	   keyMask = -3314931313798347795L;
	}
}
