/*
 * Creates and reads an identifier stored in a hidden file named .DEVICES under aray/cache/devices.
 * The file goes on external storage when it is mounted and in the app's internal files directory
 * otherwise. saveDeviceID writes the lowercase hex SHA-256 of the SaveManager token joined with
 * the current time in milliseconds, so the value changes with each save. readDeviceID returns the
 * file's whole text. Both find the file through getDevicesDir, which also creates the directory
 * and an empty file, so reading before any save gives "" rather than null.
 */
package com.renvevik.china.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GetDeviceId {
	public static void saveDeviceID(Context context){
		FileOutputStream fos = null;
		File file = getDevicesDir(context);
		try {
			fos = new FileOutputStream(file);
			OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
			// Concatenation turns a null token into the text "null", so hashing still runs.
			// FileOutputStream truncates the file, so it holds one 64-character digest.
			osw.write(digestHex(SaveManager.getInstance().getToken()+""+System.currentTimeMillis()));
			osw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static String digestHex(String value) throws IOException {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-256").digest(value.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder(hash.length * 2);
			for (byte b : hash) {
				// Masking with 0xff turns negative bytes into 0-255, so -1 prints as "ff" and
				// every byte as exactly two digits.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// Wrapping the error in IOException lets saveDeviceID's single catch also handle a
			// missing algorithm.
			throw new IOException(e);
		}
	}
	
	public static String readDeviceID(Context context){
		FileInputStream fis = null;
		File file = getDevicesDir(context);
		StringBuffer sb = new StringBuffer();
		try {
			fis = new FileInputStream(file);
			InputStreamReader  isr = new InputStreamReader(fis, "UTF-8");
			BufferedReader br = new BufferedReader(isr);
			int ch;
			// Reads char by char until -1, so the whole file, line breaks included, is returned.
			while((ch=br.read())>-1){
				sb.append((char)ch);
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
			// null means the file could not be read, while "" means nothing has been saved yet.
			return null;
		}
		return sb.toString();
	}
	
	/**
	 * 获取内容存储的相对路径
	 */
	private static final String CACHE_IMAGE_DIR = "aray/cache/devices";
	
	/**
	 * 获取内容存储的具体文件
	 */
	private static final String DEVICES_FILE_NAME = ".DEVICES";
	
	private static File getDevicesDir(Context context) {
		File devicefile =null;
		// The two branches differ only in their base directory: external storage root when
		// mounted, context.getFilesDir() otherwise.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File imageDir = new File(Environment.getExternalStorageDirectory(),
					CACHE_IMAGE_DIR);
			if (!imageDir.exists()) {
				imageDir.mkdirs();
			}
			devicefile=new File(imageDir,DEVICES_FILE_NAME);
			if(!devicefile.exists()){
				try {
					// A failed createNewFile is only printed; the File is returned anyway, and
					// opening it later fails in the caller's catch.
					devicefile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return devicefile;
		} else {
			File cacheDir = new File(context.getFilesDir(), CACHE_IMAGE_DIR);
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
			devicefile=new File(cacheDir,DEVICES_FILE_NAME);
			if(!devicefile.exists()){
				try {
					devicefile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return devicefile;
		}
	}
}
