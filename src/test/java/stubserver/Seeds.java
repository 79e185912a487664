package stubserver;

import com.alibaba.fastjson.JSONObject;

/** Adds rows to the stand-in's store that no endpoint creates (declaration records, guidance messages). */
public final class Seeds {
    private Seeds() {
    }

    /** A declaration record (Fb) of the project for a farmer in a village of the given town. */
    public static void addFb(Store store, String projectId, int tableFbId, int tableFarmerId, String townId, String villageId) {
        // An ordered object, so the fields keep the order in which they are put.
        JSONObject fb = new JSONObject(true);
        fb.put("tableFbId", tableFbId);
        fb.put("projectId", projectId);
        fb.put("tableFarmerId", tableFarmerId);
        fb.put("townId", townId);
        fb.put("villageId", villageId);
        // Every seeded record gets the same area and creation time.
        fb.put("contractArea", 1.0);
        fb.put("createTime", "2024-05-12 08:00:00");
        // Locked on the store, so a row is not added while a request handler reads the list.
        synchronized (store) {
            store.fbs.add(fb);
        }
    }

    /** A guidance message for the farmer. */
    public static void addPush(Store store, int pushId, int tableFarmerId, String msgTitle, String sendContent, String guidanceTime) {
        JSONObject p = new JSONObject(true);
        p.put("pushId", pushId);
        p.put("tableFarmerId", tableFarmerId);
        // The title is always the same; the content repeats msgTitle.
        p.put("notificationTitle", "农技指导");
        p.put("notificationContent", msgTitle);
        p.put("msgTitle", msgTitle);
        p.put("sendContent", sendContent);
        p.put("guidanceTime", guidanceTime);
        synchronized (store) {
            store.pushes.add(p);
        }
    }
}
