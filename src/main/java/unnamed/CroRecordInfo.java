/*
 * Plain holder of an audio record's fields, filled from a JSON object by fromJson.
 */
package unnamed;

import org.json.JSONObject;

/**
 * An audio record as CRO's params describe it.
 */
public class CroRecordInfo {

    public String bizType;
    public long recordId;
    public String audioPath;
    public int sampleRate;
    public int channelCount;
    public int bitDepth;
    public String fileName;
    public int durationSec;
    public int source;
    public String extra;

    /**
     * Null when the text is not a JSON object.
     */
    public static CroRecordInfo fromJson(String json) {
        // Missing keys do not fail: strings become "" and numbers become 0. For example,
        // {"recordId":7} gives recordId 7, bizType "" and sampleRate 0.
        try {
            JSONObject object = new JSONObject(json);
            CroRecordInfo info = new CroRecordInfo();
            info.bizType = object.optString("bizType");
            info.recordId = object.optLong("recordId");
            info.audioPath = object.optString("audioPath");
            info.sampleRate = object.optInt("sampleRate");
            info.channelCount = object.optInt("channelCount");
            info.bitDepth = object.optInt("bitDepth");
            info.fileName = object.optString("fileName");
            info.durationSec = object.optInt("durationSec");
            info.source = object.optInt("source");
            info.extra = object.optString("extra");
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
