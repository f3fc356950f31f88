/*
 * Static Android file helpers: they write and read text and bytes, compress and decompress with
 * gzip, delete, copy and move trees, turn objects into serialized files or Base64 strings and
 * back, and read app assets. The formats come in pairs: writeString with readString, getSeriString
 * with getObjectFromBytes, saveSerObjectToFile with readSerObjectFromFile, and saveCache with
 * readCache. Every static synchronized method, including getLockForFile, uses the one FileUtil
 * class monitor, so only one of them runs at a time across all threads. Most failures are logged
 * and returned as false, "" or null rather than thrown; the comments on each method say where one
 * does throw.
 */
package com.tencent.reading.minsheng.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.reading.minsheng.api.AffairConstants;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.util.ByteArrayBuffer;

public class FileUtil {
    /**
     * Chunk size for each read in gzipDecoder.
     */
    private static final int BUFFER_SIZE = 4096;
    /**
     * Maps a filename to the lock object handed out for it. The map holds its keys weakly, so an
     * entry can drop out once no caller still holds that key string, and the next request then
     * gets a new object.
     */
    private static final Map<String, Object> fileLocks = new WeakHashMap<>();

    /**
     * Equal names get the same object for as long as their entry exists, and a null name shares
     * the lock for "". Running under the class monitor stops two threads from each putting in
     * their own lock for one name.
     */
    public static synchronized Object getLockForFile(String filename) {
        if (filename == null) {
            filename = "";
        }
        Object obj = fileLocks.get(filename);
        if (obj == null) {
            obj = new Object();
            fileLocks.put(filename, obj);
        }
        return obj;
    }

    /**
     * After a clear, getLockForFile hands out new objects, so a thread holding an old lock no
     * longer blocks a thread that gets the new one for the same name.
     */
    public static synchronized void clearFileLocks() {
        if (fileLocks != null) {
            fileLocks.clear();
        }
    }

    /**
     * Stores the text Base64-encoded, using the platform default charset and Base64.DEFAULT. That
     * output wraps lines, so appending produces several encoded blocks one after another.
     * readString decodes this format.
     */
    public static boolean writeString(String filename, String jsonString, boolean append) {
        // nothing to write counts as success
        if (jsonString == null) {
            return true;
        }
        FileOutputStream out = null;
        try {
            byte[] bt = Base64.encode(jsonString.getBytes(), Base64.DEFAULT);
            // Creates any missing parent directories and the file. If this fails, the exception is
            // caught below and the method returns false.
            File file = makeDIRAndCreateFile(filename);
            // With append false the file is cut to zero length first; with append true the new
            // encoded block follows the earlier ones.
            out = new FileOutputStream(file, append);
            out.write(bt);
            out.flush();
        } catch (Exception e) {
            LogUtil.e("QQCar", e.toString());
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e2) {
                    LogUtil.e("QQCar", e2.toString());
                }
            }
            return false;
        } catch (Throwable th) {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    LogUtil.e("QQCar", e.toString());
                    return false;
                }
            }
            throw th;
        }
        // The success path closes the stream here, and a failing close still turns the result into
        // false.
        try {
            out.close();
        } catch (Exception e) {
            LogUtil.e("QQCar", e.toString());
            return false;
        }
        return true;
    }

    /**
     * Writes the bytes unchanged, with no encoding. A null array makes write throw a
     * NullPointerException, which the Exception branch turns into false.
     */
    public static boolean writeBytes(String filename, byte[] bt, boolean append) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(makeDIRAndCreateFile(filename), append);
            out.write(bt);
            out.flush();
        } catch (Exception e) {
            LogUtil.e("QQCar", e.toString());
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e2) {
                    LogUtil.e("QQCar", e2.toString());
                }
            }
            return false;
        } catch (Throwable th) {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtil.e("QQCar", e.toString());
                    return false;
                }
            }
            throw th;
        }
        try {
            out.close();
        } catch (IOException e) {
            LogUtil.e("QQCar", e.toString());
            return false;
        }
        return true;
    }

    /**
     * Writes the text's raw bytes in the platform charset and always overwrites the file. Only
     * IOException becomes false; anything else, such as a NullPointerException for null text,
     * closes the stream and is rethrown, which is why the method declares throws Exception.
     */
    public static boolean json2File(String filename, String jsonString) throws Exception {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(makeDIRAndCreateFile(filename));
            out.write(jsonString.getBytes());
            out.flush();
        } catch (IOException e) {
            LogUtil.e("QQCar", e.toString());
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e2) {
                    LogUtil.e("QQCar", e2.toString());
                }
            }
            return false;
        } catch (Throwable th) {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtil.e("QQCar", e.toString());
                    return false;
                }
            }
            throw th;
        }
        try {
            out.close();
        } catch (IOException e) {
            LogUtil.e("QQCar", e.toString());
            return false;
        }
        return true;
    }

    /**
     * A missing file is created empty before it is read. A name with no parent directory makes
     * getParentFile() return null, and the resulting NullPointerException is caught and gives "".
     * Text that is not valid Base64 makes decode throw, which also gives "".
     */
    public static String readString(String filename) {
        String rstString = "";
        FileInputStream in = null;
        try {
            File file = new File(filename);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            in = new FileInputStream(file);
            ByteArrayBuffer baf = new ByteArrayBuffer(0);
            byte[] bt = new byte[AffairConstants.READ_BUFFER];
            while (true) {
                // The whole file is collected in memory before any decoding, so the cost grows
                // with the file's size.
                int num = in.read(bt, 0, AffairConstants.READ_BUFFER);
                if (num == -1) {
                    break;
                }
                baf.append(bt, 0, num);
            }
            // Encoding with Base64.DEFAULT ends each line at a whole number of 3-byte groups, so each
            // line decodes alone, and an appended block's padding does not stop the lines after it.
            ByteArrayOutputStream decoded = new ByteArrayOutputStream();
            // Each encoded line ends in "\n", and split drops the trailing empty strings that this
            // produces.
            for (String line : new String(baf.toByteArray()).split("\n")) {
                decoded.write(Base64.decode(line, Base64.DEFAULT));
            }
            rstString = new String(decoded.toByteArray());
            in.close();
        } catch (Exception e) {
            LogUtil.e("QQCar", e.toString());
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e2) {
                    LogUtil.e("QQCar", e2.toString());
                    rstString = "";
                }
            }
            return rstString;
        } catch (Throwable th) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LogUtil.e("QQCar", e.toString());
                    return "";
                }
            }
            throw th;
        }
        try {
            in.close();
        } catch (IOException e) {
            LogUtil.e("QQCar", e.toString());
            return "";
        }
        return rstString;
    }

    /**
     * For a bare name with no directory part, getParent() returns null and new File(null) throws a
     * NullPointerException to the caller. An existing file is returned untouched, neither
     * truncated nor recreated.
     */
    public static synchronized File makeDIRAndCreateFile(String fileName) throws Exception {
        File file = new File(fileName);
        String dirPath = file.getParent();
        File dir = new File(dirPath);
        if (!dir.exists()) {
            if (dir.mkdirs()) {
                file.createNewFile();
            } else {
                // The message says the directory could not be created. Callers catch it and turn
                // it into their own failure result.
                throw new IOException("创建目录失败！");
            }
        } else if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    /**
     * Always overwrites the file. The bytes go through a DataOutputStream, which writes them
     * unchanged, so the file ends up the same as with writeBytes and append false.
     */
    public static boolean writeByteArray2File(String filename, byte[] bts) {
        FileOutputStream out = null;
        DataOutputStream dataOut = null;
        try {
            out = new FileOutputStream(makeDIRAndCreateFile(filename));
            dataOut = new DataOutputStream(out);
            dataOut.write(bts);
            dataOut.flush();
            out.flush();
        } catch (Exception e) {
            LogUtil.e("QQCar", e.toString());
            try {
                if (dataOut != null) {
                    dataOut.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e2) {
                LogUtil.e("QQCar", e2.toString());
            }
            return false;
        } catch (Throwable th) {
            try {
                if (dataOut != null) {
                    dataOut.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                LogUtil.e("QQCar", e.toString());
                return false;
            }
            throw th;
        }
        try {
            // Closing dataOut also closes out, so the second close has nothing left to do.
            dataOut.close();
            out.close();
        } catch (IOException e) {
            LogUtil.e("QQCar", e.toString());
            return false;
        }
        return true;
    }

    /**
     * Null or empty input is returned as the same reference, not compressed. Any other input gives
     * a complete gzip stream, or null on an IOException.
     */
    public static byte[] gzipCompress(byte[] src) {
        if (src == null || src.length == 0) {
            return src;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gos = null;
        byte[] bArr;
        try {
            gos = new GZIPOutputStream(bos);
            gos.write(src);
            // Closing writes the gzip trailer, so it must come before toByteArray. Setting gos to
            // null keeps the cleanup below from closing it a second time.
            gos.close();
            gos = null;
            bArr = bos.toByteArray();
        } catch (IOException e) {
            LogUtil.e("QQCar", "Gzip exception: " + e.toString());
            bArr = null;
        } catch (Throwable th) {
            try {
                if (gos != null) {
                    gos.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                LogUtil.e("QQCar", e.toString());
                return null;
            }
            throw th;
        }
        try {
            if (gos != null) {
                gos.close();
            }
            if (bos != null) {
                bos.close();
            }
        } catch (IOException e) {
            LogUtil.e("QQCar", e.toString());
            return null;
        }
        return bArr;
    }

    /**
     * Returns null or empty input unchanged. The gzip output is converted to text as ISO-8859-1,
     * one character a byte, so getBytes("ISO-8859-1") gives it back whole. The method throws
     * instead of logging.
     */
    public static String compress(String str) throws IOException {
        if (str == null || str.length() == 0) {
            return str;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        // The string is encoded in the platform default charset, so decompressing must use the
        // same charset to get the text back.
        gzip.write(str.getBytes());
        // close writes the gzip trailer before the buffer is read; without it the output would be
        // cut short.
        gzip.close();
        return out.toString("ISO-8859-1");
    }

    /**
     * Unlike gzipCompress, empty input still gives a full gzip stream holding no data. Null input
     * makes write throw, and the catch returns null.
     */
    public static byte[] gZip(byte[] data) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(bos);
            gzip.write(data);
            // finish writes the trailer; the close that follows releases the deflater.
            gzip.finish();
            gzip.close();
            byte[] zipped = bos.toByteArray();
            bos.close();
            return zipped;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * A null argument throws a NullPointerException from the first line, which is outside the try.
     * Input that is not gzip fails in the GZIPInputStream constructor before any bytes are read,
     * so the method returns null.
     */
    public static byte[] gzipDecoder(byte[] byteSrc) {
        ByteArrayInputStream srcInStream = new ByteArrayInputStream(byteSrc);
        GZIPInputStream zinStream = null;
        ByteArrayBuffer baf = new ByteArrayBuffer(0);
        byte[] desbyte;
        try {
            zinStream = new GZIPInputStream(srcInStream);
            byte[] tempBytes = new byte[BUFFER_SIZE];
            while (true) {
                int byteRead = zinStream.read(tempBytes);
                if (byteRead == -1) {
                    break;
                }
                baf.append(tempBytes, 0, byteRead);
            }
            desbyte = baf.toByteArray();
        } catch (IOException e) {
            LogUtil.e("QQCar", "Gzip exception: " + e.toString());
            // keep whatever was decoded before the failure
            desbyte = baf.toByteArray();
            // A stream that fails partway, for example one truncated after some blocks, returns
            // what was decoded so far; it only becomes null if nothing was decoded.
            if (desbyte == null || desbyte.length <= 0) {
                desbyte = null;
            }
        } catch (Throwable th) {
            try {
                srcInStream.close();
                if (zinStream != null) {
                    zinStream.close();
                }
            } catch (IOException ex) {
                LogUtil.e("QQCar", ex.toString());
                return null;
            }
            throw th;
        }
        try {
            srcInStream.close();
            if (zinStream != null) {
                zinStream.close();
            }
        } catch (IOException ex) {
            LogUtil.e("QQCar", ex.toString());
            return null;
        }
        return desbyte;
    }

    /**
     * A plain file is always deleted, whatever deleteSelf says. For a directory, every child is
     * removed recursively, and deleteSelf decides only whether the now-empty directory itself
     * goes. The results of delete are ignored, and a null path throws inside the try and is only
     * logged.
     */
    public static void delete(String filePath, boolean deleteSelf) {
        try {
            File file = new File(filePath);
            if (file != null && file.exists()) {
                if (file.isFile()) {
                    file.delete();
                } else {
                    File[] fl = file.listFiles();
                    if (fl != null && fl.length > 0) {
                        for (File f : fl) {
                            delete(f, true);
                        }
                    }
                    if (deleteSelf) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e("QQCar", e.toString());
        }
    }

    /**
     * Does the same as the String overload, for a File that is already in hand.
     */
    public static void delete(File file, boolean deleteSelf) {
        try {
            if (file != null && file.exists()) {
                if (file.isFile()) {
                    file.delete();
                } else {
                    File[] fl = file.listFiles();
                    if (fl != null && fl.length > 0) {
                        for (File f : fl) {
                            delete(f, true);
                        }
                    }
                    if (deleteSelf) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e("QQCar", e.toString());
        }
    }

    /**
     * Renames srcFile into the targetFile directory and adds the current time in milliseconds to
     * its name. For example, a directory "cache" moved at time 12345 becomes
     * targetFile/cache12345. If the source was a directory, an empty one is created again at its
     * old path. The result of renameTo is ignored, so a failed rename leaves everything in place,
     * with no sign of it except the new empty target directory.
     */
    public static void move(File srcFile, File targetFile) {
        try {
            if (srcFile != null && targetFile != null && srcFile.exists()) {
                if (!targetFile.exists()) {
                    targetFile.mkdirs();
                }
                boolean reCreatSrcFile = false;
                if (srcFile.isDirectory()) {
                    reCreatSrcFile = true;
                }
                // The old absolute path is saved as a File here so the directory can be recreated
                // after the rename.
                File f1 = new File(srcFile.getAbsolutePath());
                File f2 = new File(targetFile.getAbsolutePath() + File.separator + srcFile.getName() + System.currentTimeMillis());
                srcFile.renameTo(f2);
                if (reCreatSrcFile) {
                    f1.mkdirs();
                }
            }
        } catch (Exception e) {
            LogUtil.e("QQCar", e.toString());
        }
    }

    /**
     * Reads a file from the app's private files area through openFileInput and decodes it as plain
     * text in the platform charset; it is not Base64. A missing file and a read error both give
     * "".
     */
    public static String loadFromFileCache(Context context, String fileName) {
        String data = "";
        FileInputStream inStream = null;
        ByteArrayOutputStream stream = null;
        try {
            inStream = context.openFileInput(fileName);
            stream = new ByteArrayOutputStream();
            byte[] buffer = new byte[AffairConstants.READ_BUFFER];
            while (true) {
                int length = inStream.read(buffer);
                if (length == -1) {
                    break;
                }
                stream.write(buffer, 0, length);
            }
            data = stream.toString();
        } catch (FileNotFoundException e) {
            // no cached file yet
            data = "";
        } catch (IOException e) {
            LogUtil.e("QQCar", e.toString());
            data = "";
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    LogUtil.e("QQCar", e.toString());
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    LogUtil.e("QQCar", e.toString());
                }
            }
        }
        return data;
    }

    /**
     * Overwrites targetFile, copying in 256-byte chunks. If targetFile's parent directory does not
     * exist, the FileNotFoundException is an IOException, so the method returns false.
     */
    public static boolean copy(File srcFile, File targetFile) {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new BufferedInputStream(new FileInputStream(srcFile));
            os = new BufferedOutputStream(new FileOutputStream(targetFile));
            byte[] b = new byte[256];
            while (true) {
                int len = is.read(b);
                if (len == -1) {
                    break;
                }
                os.write(b, 0, len);
            }
            os.flush();
        } catch (IOException e) {
            LogUtil.e("QQCar", e.toString());
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e2) {
                LogUtil.e("QQCar", e2.toString());
            }
            return false;
        } catch (Throwable th) {
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                LogUtil.e("QQCar", e.toString());
                return false;
            }
            throw th;
        }
        try {
            os.close();
            is.close();
        } catch (IOException e) {
            LogUtil.e("QQCar", e.toString());
            return false;
        }
        return true;
    }

    /**
     * On every path past the null check the method tries to close the caller's stream, so the
     * caller must not use it again afterwards.
     */
    public static boolean copy(InputStream srcInputStream, File targetFile) {
        if (srcInputStream == null) {
            return false;
        }
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(targetFile));
            byte[] b = new byte[256];
            while (true) {
                int len = srcInputStream.read(b);
                if (len == -1) {
                    break;
                }
                os.write(b, 0, len);
            }
            os.flush();
        } catch (IOException e) {
            LogUtil.e("QQCar", e.toString());
            try {
                if (os != null) {
                    os.close();
                }
                srcInputStream.close();
            } catch (IOException e2) {
                LogUtil.e("QQCar", e2.toString());
            }
            return false;
        } catch (Throwable th) {
            try {
                if (os != null) {
                    os.close();
                }
                srcInputStream.close();
            } catch (IOException e) {
                LogUtil.e("QQCar", e.toString());
                return false;
            }
            throw th;
        }
        try {
            os.close();
            srcInputStream.close();
        } catch (IOException e) {
            LogUtil.e("QQCar", e.toString());
            return false;
        }
        return true;
    }

    /**
     * Reads the stream to its end in the platform charset and closes it. The result is null for a
     * null stream, a read failure, a failed close or empty content, so callers cannot tell ""
     * apart from failure.
     */
    public static String read(InputStream srcInputStream) {
        if (srcInputStream == null) {
            return null;
        }
        String srcString = null;
        byte[] res = new byte[AffairConstants.READ_BUFFER];
        ByteArrayBuffer baf = new ByteArrayBuffer(0);
        try {
            while (true) {
                int num = srcInputStream.read(res, 0, AffairConstants.READ_BUFFER);
                if (num == -1) {
                    break;
                }
                baf.append(res, 0, num);
            }
            srcString = new String(baf.toByteArray());
        } catch (IOException e) {
            LogUtil.e("QQCar", e.toString());
            srcString = null;
        } finally {
            try {
                srcInputStream.close();
            } catch (IOException e) {
                LogUtil.e("QQCar", e.toString());
                return null;
            }
        }
        if (srcString != null && srcString.equals("")) {
            srcString = null;
        }
        return srcString;
    }

    /**
     * Returns null if the file does not exist or a read fails, and an empty array for an empty
     * file. A null srcFile throws a NullPointerException when exists is called.
     */
    public static byte[] readBytesFromFile(File srcFile) {
        byte[] srcByte = null;
        if (srcFile.exists()) {
            InputStream inputStream = null;
            byte[] res = new byte[AffairConstants.READ_BUFFER];
            try {
                inputStream = new FileInputStream(srcFile);
                ByteArrayBuffer baf = new ByteArrayBuffer(0);
                while (true) {
                    int num = inputStream.read(res, 0, AffairConstants.READ_BUFFER);
                    if (num == -1) {
                        break;
                    }
                    baf.append(res, 0, num);
                }
                srcByte = baf.toByteArray();
            } catch (IOException e) {
                LogUtil.e("QQCar", e.toString());
            } catch (Throwable th) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        LogUtil.e("QQCar", e.toString());
                        return null;
                    }
                }
                throw th;
            }
            // An IOException from the loop also reaches this point, so the stream is closed on
            // that path as well.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogUtil.e("QQCar", e.toString());
                    return null;
                }
            }
        }
        return srcByte;
    }

    /**
     * Adds up the sizes of all regular files under the directory, counting every level. For
     * example, a.txt at 100 bytes plus sub/b.txt at 50 bytes gives 150. The result is 0 for null,
     * for a plain file, or when the listing fails.
     */
    public static long getDirFiles(File file) {
        if (file == null || !file.isDirectory()) {
            return 0L;
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            return 0L;
        }
        for (File f1 : files) {
            if (f1.isFile()) {
                size += f1.length();
            } else if (f1.isDirectory()) {
                size += getDirFiles(f1);
            }
        }
        return size;
    }

    /**
     * Java-serializes the object and Base64-encodes it with Base64.DEFAULT. Returns "" if
     * serialization fails, including for a non-Serializable object. getObjectFromBytes reverses
     * this.
     */
    public static String getSeriString(Object object) {
        String seriString = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(baos);
            objectOutputStream.writeObject(object);
            seriString = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        } catch (IOException | OutOfMemoryError e) {
            LogUtil.e("QQCar", e.toString());
        } finally {
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException io) {
                    LogUtil.e("QQCar", io.toString());
                }
            }
        }
        if (seriString == null) {
            seriString = "";
        }
        return seriString;
    }

    /**
     * A null string throws a NullPointerException, and malformed Base64 throws
     * IllegalArgumentException. Text that decodes to no bytes gives null. Errors in reading the
     * object, such as an unknown class, reach the caller.
     */
    public static Object getObjectFromBytes(String serStrFromBytes) throws Exception {
        byte[] objBytes = Base64.decode(serStrFromBytes.getBytes(), Base64.DEFAULT);
        if (objBytes == null || objBytes.length == 0) {
            return null;
        }
        ByteArrayInputStream bi = null;
        ObjectInputStream oi = null;
        try {
            bi = new ByteArrayInputStream(objBytes);
            oi = new ObjectInputStream(bi);
            return oi.readObject();
        } finally {
            if (oi != null) {
                oi.close();
            }
            if (bi != null) {
                bi.close();
            }
        }
    }

    /**
     * Overwrites the file with one serialized object. Failures, including a
     * NotSerializableException, are only logged, and the caller gets no result.
     */
    public static synchronized void saveSerObjectToFile(Object obj, String filePath) {
        ObjectOutputStream out = null;
        try {
            makeDIRAndCreateFile(filePath);
            out = new ObjectOutputStream(new FileOutputStream(filePath));
            out.writeObject(obj);
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtil.e(e);
                }
            }
        }
    }

    /**
     * Returns null if the file is missing, unreadable or holds something that is not a serialized
     * object.
     */
    public static synchronized Object readSerObjectFromFile(String filePath) {
        ObjectInputStream in = null;
        Object obj = null;
        try {
            in = new ObjectInputStream(new FileInputStream(filePath));
            obj = in.readObject();
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LogUtil.e(e);
                }
            }
        }
        return obj;
    }

    /**
     * Does the same as saveSerObjectToFile but takes a File and creates the directories itself.
     * Only IOException is caught here, so a path with no parent makes new File(null) throw a
     * NullPointerException to the caller.
     */
    public static synchronized void saveCache(File filePath, Object obj) {
        ObjectOutputStream out = null;
        try {
            String dirPath = filePath.getParent();
            File file = new File(dirPath);
            if (!file.exists()) {
                if (file.mkdirs()) {
                    filePath.createNewFile();
                } else {
                    throw new IOException("创建目录失败！");
                }
            } else if (!filePath.exists()) {
                filePath.createNewFile();
            }
            out = new ObjectOutputStream(new FileOutputStream(filePath));
            out.writeObject(obj);
        } catch (IOException e) {
            LogUtil.e(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtil.e(e);
                }
            }
        }
    }

    /**
     * Reads back what saveCache wrote. Returns null on any failure.
     */
    public static synchronized Object readCache(File filePath) {
        ObjectInputStream in = null;
        Object obj = null;
        try {
            in = new ObjectInputStream(new FileInputStream(filePath));
            obj = in.readObject();
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LogUtil.e(e);
                }
            }
        }
        return obj;
    }

    /**
     * Closing the ObjectInputStream also closes the caller's stream, but only if the header was
     * read without error. Returns null on any failure.
     */
    public static synchronized Object readSerObjectFromInStream(InputStream is) {
        ObjectInputStream in = null;
        Object obj = null;
        try {
            in = new ObjectInputStream(is);
            obj = in.readObject();
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LogUtil.e(e);
                }
            }
        }
        return obj;
    }

    public static boolean fileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * Returns null if the asset cannot be opened or BitmapFactory cannot decode it.
     */
    public static Bitmap getImageFromAssetsFile(Context ctx, String fileName) {
        Bitmap image = null;
        AssetManager am = ctx.getApplicationContext().getResources().getAssets();
        InputStream is = null;
        try {
            is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtil.e(e);
                }
            }
        }
        return image;
    }

    /**
     * Removes a file, or a whole directory tree including the directory itself. The results of
     * delete are ignored, so nothing reports what was left behind.
     */
    public static void deleteFile(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        if (dir.isFile()) {
            dir.delete();
            return;
        }
        if (dir.isDirectory()) {
            File[] childFile = dir.listFiles();
            if (childFile == null || childFile.length == 0) {
                dir.delete();
                return;
            }
            for (File f : childFile) {
                deleteFile(f);
            }
            dir.delete();
        }
    }

    /**
     * Returns false for directories and missing paths. For an existing file it returns true even
     * if delete itself did not succeed.
     */
    public static boolean deleteFile(String sPath) {
        File file = new File(sPath);
        if (file.isFile() && file.exists()) {
            file.delete();
            return true;
        }
        return false;
    }

    /**
     * The separator is added so that a path given with or without a trailing slash names the same
     * directory. The method stops at the first child that reports failure. Because
     * deleteFile(String) reports true for any existing file, a file that would not delete shows up
     * only as the final delete of the non-empty directory failing.
     */
    public static boolean deleteDirectory(String sPath) {
        boolean flag = false;
        if (!sPath.endsWith(File.separator)) {
            sPath = sPath + File.separator;
        }
        File dirFile = new File(sPath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag2 = true;
        File[] files = dirFile.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    flag2 = deleteFile(files[i].getAbsolutePath());
                    if (!flag2) {
                        break;
                    }
                } else {
                    flag2 = deleteDirectory(files[i].getAbsolutePath());
                    if (!flag2) {
                        break;
                    }
                }
            }
        }
        // True only if every child reported success and the directory itself was removed.
        if (flag2 && dirFile.delete()) {
            flag = true;
        }
        return flag;
    }

    /**
     * The asset is expected to hold Base64 text and is decoded before it is returned. The per-name
     * lock means two threads reading the same asset take turns. The result is null for a missing
     * context or name, and "" if the read or decode fails.
     */
    public static String readJsonFromAssets(Context c, String fileName) {
        if (c == null || fileName == null || fileName.equals("")) {
            return null;
        }
        String json = "";
        Object lock = getLockForFile(fileName);
        synchronized (lock) {
            ByteArrayOutputStream stream = null;
            InputStream inputStream = null;
            try {
                stream = new ByteArrayOutputStream();
                inputStream = c.getAssets().open(fileName);
                byte[] buffer = new byte[256];
                while (true) {
                    int readLen = inputStream.read(buffer);
                    if (readLen == -1) {
                        break;
                    }
                    stream.write(buffer, 0, readLen);
                }
                json = new String(Base64.decode(stream.toByteArray(), Base64.DEFAULT));
            } catch (Exception e) {
                LogUtil.e(e);
            } finally {
                try {
                    if (stream != null) {
                        stream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    LogUtil.e(e);
                }
            }
        }
        return json;
    }

    /**
     * Reads the asset as plain text in the platform charset, under the same per-name lock. Unlike
     * readJsonFromAssets, a failure returns null, not "".
     */
    public static String readStringFromAssets(Context c, String fileName) {
        if (c == null || fileName == null || fileName.equals("")) {
            return null;
        }
        String json = null;
        Object lock = getLockForFile(fileName);
        synchronized (lock) {
            ByteArrayOutputStream stream = null;
            InputStream inputStream = null;
            try {
                stream = new ByteArrayOutputStream();
                inputStream = c.getAssets().open(fileName);
                byte[] buffer = new byte[256];
                while (true) {
                    int readLen = inputStream.read(buffer);
                    if (readLen == -1) {
                        break;
                    }
                    stream.write(buffer, 0, readLen);
                }
                json = new String(stream.toByteArray());
            } catch (Exception e) {
                LogUtil.e(e);
            } finally {
                try {
                    if (stream != null) {
                        stream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    LogUtil.e(e);
                }
            }
        }
        return json;
    }

    /**
     * Null or empty input gives "". The output uses Base64.DEFAULT, so long input contains line
     * breaks.
     */
    public static String encodeBase64(String data) {
        if (!TextUtils.isEmpty(data)) {
            return new String(Base64.encode(data.getBytes(), Base64.DEFAULT));
        }
        return "";
    }

    /**
     * Null or empty input gives "". Malformed input makes Base64.decode throw
     * IllegalArgumentException, which is not caught here.
     */
    public static String decodeBase64(String data) {
        if (!TextUtils.isEmpty(data)) {
            return new String(Base64.decode(data.getBytes(), Base64.DEFAULT));
        }
        return "";
    }
}
