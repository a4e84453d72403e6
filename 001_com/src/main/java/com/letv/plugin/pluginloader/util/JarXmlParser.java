/*
 * Parses the "ad_jars/ad_jarsconfig.xml" asset with SAX into a list of JarEntity records, one for
 * each item element. JarHandler records which child element is open in currentstate. characters()
 * then writes that element's text into the current entity and resets the state, so only the first
 * text chunk of each element is kept. parseJars returns null if the asset cannot be opened or
 * parsing throws, including on a platform or version value that is not a number.
 */
package com.letv.plugin.pluginloader.util;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * jar包的xml解析
 *
 * @see
 * <jars>
 * <item>
 * <name>commad61226xrom.jar</name>
 * <packagename>com.comad.ui</packagename>
 * <platform>1</platform>
 * <version>20141215</version>
 * <title></title>
 * <desc></desc>
 * </item>
 * </jars>
 */
public class JarXmlParser {
    /**
     * Used only to open the config from assets.
     */
    private Context context;

    public JarXmlParser(Context context) {
        this.context = context;
    }

    /**
     * Returns the parsed list, an empty list when the document has no items, or null if opening or
     * parsing throws.
     */
    public ArrayList<JarEntity> parseJars() {
        ArrayList<JarEntity> jars = null;
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            JarHandler handler = new JarHandler();
            JLog.d("jar", "parseJars context=" + context);
            parser.parse(context.getResources().getAssets()
                    .open("ad_jars" + File.separator + "ad_jarsconfig.xml"), handler);
            jars = handler.getList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jars;
    }

    /**
     * Handles one document at a time; the list and the current entity are fields, so one instance
     * must not parse two documents at once.
     */
    private class JarHandler extends DefaultHandler {
        private ArrayList<JarEntity> jars;
        private JarEntity entity;
        private final int JAR_NAME = 1;
        private final int JAR_PACKAGENAME = 2;
        private final int JAR_PLATFORM = 3;
        private final int JAR_VERSION = 4;
        private final int JAR_TITLE = 5;
        private final int JAR_DESC = 6;
        private final int JAR_SIGN = 7;
        private final int JAR_FILE = 8;

        /**
         * 0 means text is ignored; the other values name the JarEntity field that the next text
         * chunk fills.
         */
        private int currentstate = 0;

        public ArrayList<JarEntity> getList() {
            return jars;
        }


        @Override
        public void startDocument() throws SAXException {
            // The list is created only when a document starts, so getList returns null if parsing
            // never reached that point.
            jars = new ArrayList<JarEntity>();
        }

        @Override
        public void endDocument() throws SAXException {
            super.endDocument();
        }

        @Override
        public void startElement(String uri, String localName, String qName,
                                 Attributes attributes) throws SAXException {
            if (localName.equals("jars")) {
                currentstate = 0;
            } else if (localName.equals("item")) {
                // Each item starts a fresh entity; child elements that are not listed reset the
                // state, so their text is ignored.
                entity = new JarEntity();
            } else if (localName.equals("name")) {
                currentstate = JAR_NAME;
            } else if (localName.equals("packagename")) {
                currentstate = JAR_PACKAGENAME;
            } else if (localName.equals("platform")) {
                currentstate = JAR_PLATFORM;
            } else if (localName.equals("version")) {
                currentstate = JAR_VERSION;
            } else if (localName.equals("title")) {
                currentstate = JAR_TITLE;
            } else if (localName.equals("desc")) {
                currentstate = JAR_DESC;
            } else if (localName.equals("sign")) {
                currentstate = JAR_SIGN;
            } else if (localName.equals("file")) {
                currentstate = JAR_FILE;
            } else {
                currentstate = 0;
            }
        }

        @Override
        public void endElement(String namespaceURI, String localName,
                               String qName) throws SAXException {
            // The entity is added only when its item closes, so fields set after a previous item
            // ended are never lost between items.
            if (localName.equals("item") && jars != null) {
                jars.add(entity);
            }
        }

        @Override
        public void characters(char[] ch, int start, int length)
                throws SAXException {
            // After a field is set, the state returns to 0, so whitespace between elements and any
            // further text chunks are dropped.
            String valueString = new String(ch, start, length);
            switch (currentstate) {
                case JAR_NAME:
                    entity.setName(valueString);
                    currentstate = 0;
                    break;
                case JAR_PACKAGENAME:
                    entity.setPackagename(valueString);
                    currentstate = 0;
                    break;
                case JAR_PLATFORM:
                    // Integer.valueOf throws on text such as " 1" or "abc"; the exception leaves
                    // parse, and parseJars then returns null.
                    entity.setPlatform(Integer.valueOf(valueString));
                    currentstate = 0;
                    break;
                case JAR_VERSION:
                    entity.setVersion(Integer.valueOf(valueString));
                    currentstate = 0;
                    break;
                case JAR_TITLE:
                    entity.setTitle(valueString);
                    currentstate = 0;
                    break;
                case JAR_DESC:
                    entity.setDesc(valueString);
                    currentstate = 0;
                    break;
                case JAR_SIGN:
                    entity.setSignMD5(valueString);
                    currentstate = 0;
                    break;
                case JAR_FILE:
                    entity.setFileMD5(valueString);
                    currentstate = 0;
                    break;
            }
        }

    }

    /**
     * Holds one config item; a child element missing from the XML leaves its field at null, or at
     * 0 for platform and version, and a version of 0 never triggers a copy in initJars on its own.
     */
    public class JarEntity {
        private String name;
        private String packagename;
        private int version;
        private String title;
        private String desc;
        private int platform;
        private String signMD5;
        private String fileMD5;

        public int getPlatform() {
            return platform;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPackagename() {
            return packagename;
        }

        public void setPackagename(String packagename) {
            this.packagename = packagename;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getSignMD5() {
            return signMD5;
        }

        public void setSignMD5(String signMD5) {
            this.signMD5 = signMD5;
        }

        public String getFileMD5() {
            return fileMD5;
        }

        public void setFileMD5(String fileMD5) {
            this.fileMD5 = fileMD5;
        }

        /**
         * Lists every field for logging.
         */
        @Override
        public String toString() {
            return "JarEntity{" +
                    "name='" + name + '\'' +
                    ", packagename='" + packagename + '\'' +
                    ", version=" + version +
                    ", title='" + title + '\'' +
                    ", desc='" + desc + '\'' +
                    ", signMD5='" + signMD5 + '\'' +
                    ", fileMD5='" + fileMD5 + '\'' +
                    ", platform=" + platform +
                    '}';
        }
    }
}
