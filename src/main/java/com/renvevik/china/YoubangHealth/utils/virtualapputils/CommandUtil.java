/*
 * Lazy-holder singleton with two helpers. getProperty reads an Android system property through
 * reflection on SystemProperties.get(String). exec runs one command line in a child "sh" process
 * and returns its standard output. Both helpers swallow failures and return null. exec writes a
 * stderr redirect, then the command and a newline, and closes the shell's input. It then reads
 * stdout to end of stream, waits for the process, and destroys it in finally.
 */
package com.renvevik.china.YoubangHealth.utils.virtualapputils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Android special command execution
 */
public class CommandUtil {

    private CommandUtil() {
    }

    /**
     * The JVM initialises this holder on the first getSingleInstance call, so exactly one instance
     * is created.
     */
    private static class SingletonHolder {
        private static final CommandUtil INSTANCE = new CommandUtil();
    }

    public static final CommandUtil getSingleInstance() {
        return SingletonHolder.INSTANCE;
    }

    public String getProperty(String property) {
        try {
            // SystemProperties is not in the public SDK, so it is looked up by name; any failure
            // here is caught and returns null.
            Method method = Class.forName("android.os.SystemProperties").getMethod("get", new Class<?>[]{String.class});
            Object obj = method.invoke(null, new Object[]{property});
            if (obj != null) {
                return (String) obj;
            }
        } catch (Throwable t) {
        }
        return null;
    }

    public String exec(String command) {
        String result = null;
        Process process = null;
        BufferedOutputStream bos = null;
        BufferedInputStream bis = null;
        try {
            process = Runtime.getRuntime().exec("sh");
            bos = new BufferedOutputStream(process.getOutputStream());
            bis = new BufferedInputStream(process.getInputStream());
            // Sends the shell's stderr to /dev/null, so only standard output reaches the stream
            // read below.
            bos.write("exec 2>/dev/null\n".getBytes());
            bos.write(command.getBytes());
            bos.write('\n');
            bos.flush();
            // Closing the shell's input gives it end of stream, so sh exits after the command and
            // the read loop can finish.
            bos.close();
            // Output is read fully before waitFor, so the child does not block on a full pipe
            // while this thread waits.
            result = getStrFromBufferInputSteam(bis);
            process.waitFor();
        } catch (Exception e) {
        } finally {
            // This second close covers the case where an exception hit before the close inside the
            // try.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (process != null) {
                // Makes sure the child shell does not outlive this call.
                process.destroy();
            }
        }
        // Stays null if starting the shell or writing the command failed before the output was
        // read.
        return result;
    }

    /**
     * Reads in 512-byte chunks until -1 at end of stream. For example, 700 bytes of output may be
     * read as 512 then 188. All bytes are decoded together with the default charset.
     */
    private static String getStrFromBufferInputSteam(BufferedInputStream bufferedInputStream) {
        if (null == bufferedInputStream) {
            return "";
        }
        int BUFFER_SIZE = 512;
        byte[] buffer = new byte[BUFFER_SIZE];
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        try {
            while (true) {
                int read = bufferedInputStream.read(buffer);
                // A read of 0 bytes writes nothing and the loop tries again.
                if (read > 0) {
                    result.write(buffer, 0, read);
                }
                if (read < 0) {
                    break;
                }
            }
        } catch (Exception e) {
            // On a read error, the bytes collected so far are still decoded and returned.
            e.printStackTrace();
        }
        return result.toString();
    }
}
