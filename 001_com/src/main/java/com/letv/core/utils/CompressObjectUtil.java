/*
 * Turns an object into GZIP-compressed Java serialization bytes and back. Writing chains
 * ObjectOutputStream into GZIPOutputStream into a byte buffer, and reading runs the mirror chain.
 * A null argument returns null at once. IOException and ClassNotFoundException are logged rather
 * than thrown, so a failure reaches the caller as a null result.
 */
package com.letv.core.utils;

import com.letv.core.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressObjectUtil {
	static Logger logger = new Logger("CompressObject");
	public static byte[] compressObject(Object obj){
		byte[] compressed = null;
		if(obj == null){
			return null;
		}else{
			ByteArrayOutputStream  bytesOut = null;
			GZIPOutputStream gzout = null;
			ObjectOutputStream out = null;
			try {
				bytesOut = new ByteArrayOutputStream();
			    gzout = new GZIPOutputStream(bytesOut);
				out = new ObjectOutputStream(gzout);
				out.writeObject(obj);
			} catch (IOException e) {
				logger.error(e.toString());
			}finally{
				try {
					out.flush();
					out.close();
					gzout.close();
					// The bytes are read only after the gzip stream is closed, because closing
					// writes the GZIP trailer; reading earlier would give an incomplete archive.
					compressed = bytesOut.toByteArray();
					bytesOut.close();
				} catch (Exception e2) {
					// If writing failed, compressed may stay null or hold partial bytes.
					e2.printStackTrace();
				}
			}
			return compressed;
		}
		
	}
	
	public static Object unCompressObject(byte[] data){
		Object obj = null;
		if(data == null){
			return null;
		}else{
			ByteArrayInputStream  bytesIn = null;
			GZIPInputStream gzin = null;
			ObjectInputStream in = null;
			try {
				bytesIn= new ByteArrayInputStream(data);
				gzin = new GZIPInputStream(bytesIn);
				in = new ObjectInputStream(gzin);
				obj = in.readObject();
			} catch (ClassNotFoundException e) {
				logger.error(e.toString());
			} catch (IOException e) {
				logger.error(e.toString());
			}finally{
				try {
					// If construction stopped partway, for example on data without a GZIP header,
					// the later stream variables are still null; the exception this raises lands
					// in the catch below, and obj stays null.
					bytesIn.close();
					gzin.close();
					in.close();
				} catch (Exception e2) {
					logger.error(e2.toString());
				}
			}
			
		}
		return obj;
	}
}
