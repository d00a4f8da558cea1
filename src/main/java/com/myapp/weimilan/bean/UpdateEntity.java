/*
 * Holds version metadata (version code and name, several download URLs, an update log and a
 * Compulsory string) and reads it from XML. parse drives an Android pull parser over a stream: a
 * root element creates the entity, and each known child tag after it fills one field through its
 * setter. The Simple XML annotations name the same elements for annotation-driven reading. The
 * Parcel methods carry only four of the nine fields.
 */
package com.myapp.weimilan.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * strict = false lets Simple skip XML elements that have no matching field; the element names here
 * match the tags that parse recognises.
 */
@Root(name = "root", strict = false)
public class UpdateEntity {

    public static final String NODE_ROOT = "ocn";
    /**
     * Used as the input encoding passed to the pull parser in parse.
     */
    public static final String UTF8 = "UTF-8";

    @Element(name = "versionCode")
    private int versionCode;
    @Element(name = "versionName")
    private String versionName;
    @Element(name = "downloadUrl")
    private String downloadUrl;
    @Element(name = "QQdownloadUrl")
    private String QQdownloadUrl;
    @Element(name = "OPPOdownloadUrl")
    private String OPPOdownloadUrl;
    @Element(name = "MIdownloadUrl")
    private String MIdownloadUrl;
    @Element(name = "VIdownloadUrl")
    private String VIdownloadUrl;
    @Element(name = "updateLog")
    private String updateLog;
    /**
     * Kept as the raw text of the element; parse does no conversion on it.
     */
    @Element(name = "Compulsory")
    private String Compulsory;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getQQdownloadUrl() {
        return QQdownloadUrl;
    }

    public void setQQdownloadUrl(String QQdownloadUrl) {
        this.QQdownloadUrl = QQdownloadUrl;
    }

    public String getOPPOdownloadUrl() {
        return OPPOdownloadUrl;
    }

    public void setOPPOdownloadUrl(String OPPOdownloadUrl) {
        this.OPPOdownloadUrl = OPPOdownloadUrl;
    }

    public String getMIdownloadUrl() {
        return MIdownloadUrl;
    }

    public void setMIdownloadUrl(String MIdownloadUrl) {
        this.MIdownloadUrl = MIdownloadUrl;
    }

    public String getVIdownloadUrl() {
        return VIdownloadUrl;
    }

    public void setVIdownloadUrl(String VIdownloadUrl) {
        this.VIdownloadUrl = VIdownloadUrl;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getCompulsory() {
        return Compulsory;
    }

    public void setCompulsory(String compulsory) {
        Compulsory = compulsory;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Only versionCode, versionName, downloadUrl and updateLog are written, in that order, so
     * after a round trip the four store URLs and Compulsory are null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.versionCode);
        dest.writeString(this.versionName);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.updateLog);
    }


    /**
     * Reads back the same four values in the order writeToParcel wrote them and sets them through
     * the setters.
     */
    public static final Parcelable.Creator<UpdateEntity> CREATOR = new Parcelable.Creator<UpdateEntity>() {
        @Override
        public UpdateEntity createFromParcel(Parcel source) {
            UpdateEntity entity = new UpdateEntity();
            entity.setVersionCode(source.readInt());
            entity.setVersionName(source.readString());
            entity.setDownloadUrl(source.readString());
            entity.setUpdateLog(source.readString());
            return entity;
        }

        @Override
        public UpdateEntity[] newArray(int size) {
            return new UpdateEntity[size];
        }
    };

    /**
     * Returns null when the stream has no root element. The stream is closed whether parsing
     * succeeds or fails, so callers must not reuse it. A non-numeric versionCode throws
     * NumberFormatException.
     */
    public static UpdateEntity parse( InputStream inputStream) throws IOException, XmlPullParserException {

        UpdateEntity entity = null;

        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(inputStream, UTF8);

            int eventCode = parser.getEventType();
            // Each pass handles the current event and then advances with next() at the bottom, so
            // the loop ends once END_DOCUMENT is reached.
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                // getName is null for text and document events, but tag is only dereferenced under
                // START_TAG, where it is set.
                String tag = parser.getName();
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        // Tag matching ignores case, so <ROOT> also starts an entity; a second
                        // root element replaces the entity and drops the values read so far.
                        if (tag.equalsIgnoreCase("root")) {
                            entity = new UpdateEntity();
                        } else if (entity != null) {
                            if (tag.equalsIgnoreCase("versionCode")) {
                                // nextText consumes the element text and stops on its end tag, and
                                // next() then moves past it; for example,
                                // <versionCode>12</versionCode> sets 12, while "1.2" throws.
                                entity.setVersionCode(Integer.valueOf(parser.nextText()));
                            } else if (tag.equalsIgnoreCase("versionName")) {
                                entity.setVersionName(parser.nextText());
                            } else if (tag.equalsIgnoreCase("downloadUrl")) {
                                entity.setDownloadUrl(parser.nextText());
                            } else if (tag.equalsIgnoreCase("QQdownloadUrl")) {
                                entity.setQQdownloadUrl(parser.nextText());
                            } else if (tag.equalsIgnoreCase("OPPOdownloadUrl")) {
                                entity.setOPPOdownloadUrl(parser.nextText());
                            } else if (tag.equalsIgnoreCase("MIdownloadUrl")) {
                                entity.setMIdownloadUrl(parser.nextText());
                            } else if (tag.equalsIgnoreCase("VIdownloadUrl")) {
                                entity.setVIdownloadUrl(parser.nextText());
                            } else if (tag.equalsIgnoreCase("updateLog")) {
                                entity.setUpdateLog(parser.nextText());
                            }else if (tag.equalsIgnoreCase("Compulsory")) {
                                entity.setCompulsory(parser.nextText());
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventCode = parser.next();
            }
        } catch (XmlPullParserException e) {
            // The parser exception is rethrown unchanged; only the finally block adds behaviour.
            throw e;
        } finally {
            // Runs on success, on IOException and on parse errors alike, so the stream is always
            // closed here.
            inputStream.close();
        }
        return entity;
    }
}
