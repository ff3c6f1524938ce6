package io.zalsaza.listener.jobs;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.zalsaza.listener.host.AppHost;

/** Reads and adds to the stand-in server's in-memory state, for tests only. */
final class StandInState {

    private StandInState() {
    }

    /** What the server keeps for a member: lists such as likeCatalogs, likeAlbums, follows. */
    @SuppressWarnings("unchecked")
    static List<String> memberList(AppHost host, String memberId, String key) {
        return (List<String>) table(host, "mMembers").get(memberId).get(key);
    }

    /** Adds singers "Artist 01".."Artist n" (letter A, a western electronic group as Nova Lights) to the catalog. */
    static void addSingers(AppHost host, int n) {
        Map<String, Map<String, Object>> singers = table(host, "mSingers");
        for (int i = 1; i <= n; i++) {
            Map<String, Object> s = new LinkedHashMap<>(singers.get("109"));
            s.put("singerId", String.valueOf(900 + i));
            s.put("singerName", String.format("Artist %02d", i));
            s.put("singerLetter", "A");
            singers.putIfAbsent(String.valueOf(900 + i), s);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> table(AppHost host, String name) {
        try {
            Field f = host.server.getClass().getDeclaredField("mStore");
            f.setAccessible(true);
            Object store = f.get(host.server);
            Field t = store.getClass().getDeclaredField(name);
            t.setAccessible(true);
            return (Map<String, Map<String, Object>>) t.get(store);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
