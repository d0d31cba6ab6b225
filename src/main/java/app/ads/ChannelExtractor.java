/*
 * Reads a channel value from one entry of an APK's zip, stored as binary XML.
 * extractChannelFromZip reuses a copy of that entry already unpacked into a folder beside the APK,
 * or else streams the zip to find the entry and writes it to disk. readChannelFromXml then walks
 * the binary XML with BinaryXmlParser, keeps the attribute text containing markerText, and deletes
 * the unpacked file and its folder. The entry name and marker come from DesCrypto when the class
 * loads.
 */
package app.ads;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * APK渠道信息提取工具类
 */
public class ChannelExtractor {
    /**
     * Holder idiom: the JVM initializes InstanceHolder, and with it INSTANCE, once, on the first
     * getInstance call.
     */
    private static class InstanceHolder {
        private static final ChannelExtractor INSTANCE = new ChannelExtractor();
    }

    private ChannelExtractor() {

    }

    public synchronized static ChannelExtractor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Zip entry name, compared exactly via compareTo against each entry's full path.
     */
    public static final String entryName = DesCrypto.decryptString("");
    /**
     * Substring looked for in each formatted attribute line and then stripped out to leave the
     * channel.
     */
    public static final String markerText = DesCrypto.decryptString("");

    private static String typeName(int t) {
        if ((t >>> 24) == 1) return "";
        return "";
    }

    /**
     * 特定字段解码
     * 
     * @param p 二进制XML解析器
     * @param pos 第Pos个属性
     */
    private static String readAttributeValue(BinaryXmlParser p, int pos) {
        // Only string attributes (type 3) return their raw text; attribute and reference types go
        // through typeName with the data word, and any other type falls to the last return.
        int type = p.getAttributeType(pos);
        int d = p.getAttributeData(pos);
        // 3: 字符串, 2: 属性, 1: 引用
        if (type == 3) {
            return p.getAttributeValue(pos);
        }
        if (type == 2) {
            return String.format("", typeName(d), d);
        }
        if (type == 1) {
            return String.format("", typeName(d), d);
        }
        return "";
    }

    /**
     * 从二进制XML中提取渠道信息，随后删除该文件及其所在目录
     * 
     * @param path 已解压的二进制XML文件路径
     */
    private String readChannelFromXml(String path) {
        String result = null;
        // An empty path skips parsing, leaving result null.
        if (path.length() > 0 == true) {
            try {
                FileInputStream fileIS = new FileInputStream(path);
                BinaryXmlParser x = new BinaryXmlParser();
                x.parse(fileIS);
                StringBuilder indent = new StringBuilder(10);
                int type;
                // 1: 文档结束, 2: 开始标签
                while ((type = x.next()) != 1) {
                    if (type == 2) {
                        for (int i = 0; i != x.getAttributeCount(); ++i) {
                            String builder = String.format("", indent, x.getAttributeName(i), readAttributeValue(x, i));
                            int pos = builder.indexOf(markerText);
                            if (pos != -1) {
                                result = builder.replace(markerText, "");
                                result = result.replace("", "");
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Parse or I/O failures are logged and fall through, so the file is still deleted
                // and any result found so far is returned.
                Logger.log(e.getMessage());
            }
        }

        // Removes the unpacked file, then its folder; File.delete on a folder succeeds only if the
        // folder is empty.
        File delFile = new File(path);
        File parentFile = delFile.getParentFile();
        delFile.delete();
        parentFile.delete();
        return result;
    }

    /**
     * 从APK文件中提取渠道信息
     * 
     * @param path APK文件路径
     * @return channel渠道号
     */
    public String extractChannelFromZip(String path) {
        File f = new File(path);
        String parent = f.getParent();
        String name = f.getName();
        String extractedPath = "";
        String result = null;
        // Folder name derived from the APK file name; that folder plus entryName gives exfile, the
        // path of the unpacked copy.
        String builderString = name.replace("", "");
        File exfile = new File(parent + File.separator + builderString + File.separator + entryName);
        // A copy from an earlier run is parsed without reopening the zip. readChannelFromXml
        // deletes it afterwards, so the next call unpacks the entry again.
        if (exfile.exists()) {
            result = readChannelFromXml(exfile.getAbsolutePath());
            return result;
        }
        try {
            FileInputStream is = new FileInputStream(path);
            ZipInputStream zIs = new ZipInputStream(is);
            ZipEntry ze = null;

            // Scans entries in order and stops at the first file whose name equals entryName;
            // directory entries are skipped.
            while ((ze = zIs.getNextEntry()) != null) {
                if (!ze.isDirectory()) {
                    String destFileName = ze.getName();
                    if (destFileName.compareTo(entryName) == 0) {
                        File dir = new File(parent + File.separator + builderString);
                        boolean created = false;
                        if (dir.exists()) {
                            created = true;
                        }
                        if (!created) {
                            dir.mkdirs();
                        }
                        File d = new File(parent + File.separator + builderString + "" + destFileName);
                        if (!d.exists()) {
                            d.createNewFile();
                        }
                        extractedPath = d.getAbsolutePath();
                        FileOutputStream fos = new FileOutputStream(exfile);
                        int data;
                        // Copies the current entry's bytes one at a time into exfile;
                        // ZipInputStream.read returns -1 at the end of this entry, not at the end
                        // of the whole zip.
                        while ((data = zIs.read()) != -1)
                            fos.write(data);
                        fos.flush();
                        fos.close();
                        break;
                    }
                }
            }
            is.close();
            zIs.close();
            // Runs even when no entry matched and extractedPath is still unset; an exception
            // anywhere above is logged and the method returns null.
            result = readChannelFromXml(extractedPath);
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }

        return result;

    }
}
