package com.letv.core.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Java serialization of an object to bytes and back; a failure gives null. */
public class SerializeUtils {

	public static byte[] toBytes(Object object) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The object and everything it reaches must be Serializable, or null is returned.
			ObjectOutputStream oos = new ObjectOutputStream(out);
			oos.writeObject(object);
			oos.close();
			return out.toByteArray();
		} catch (Exception e) {
			return null;
		}
	}

	public static Object toObject(byte[] bytes) {
		try {
			// A null or corrupt array, or a class that cannot be found, also gives null.
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
			try {
				return ois.readObject();
			} finally {
				ois.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
