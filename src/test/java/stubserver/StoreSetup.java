package stubserver;

import com.alibaba.fastjson.JSONObject;

/** Test setup that the stand-in's public API does not offer: more stored guidance messages for a farmer. */
public final class StoreSetup {
    private StoreSetup() {
    }

    /** Adds count messages for the farmer, older than the seeded ones. */
    public static void addPushes(Store store, Integer tableFarmerId, int count) {
        synchronized (store) {
            for (int i = 1; i <= count; i++) {
                JSONObject push = new JSONObject(true);
                push.put("pushId", 100 + i);
                push.put("tableFarmerId", tableFarmerId);
                push.put("notificationTitle", "农技指导");
                push.put("notificationContent", "第" + i + "期农技提示");
                push.put("msgTitle", "农技提示" + i);
                push.put("sendContent", "第" + i + "期：注意田间管理。");
                push.put("guidanceTime", String.format("2024-05-%02d 08:00:00", i));
                store.pushes.add(push);
            }
        }
    }
}
