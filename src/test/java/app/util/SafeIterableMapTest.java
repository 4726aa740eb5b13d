/*
 * Checks that SafeIterableMap iterators keep going while the map is changed during iteration. A
 * plain iterator skips entries removed ahead of it and does not visit entries put after it starts.
 * iteratorWithAdditions does visit later puts.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

public class SafeIterableMapTest {

    @Test
    public void iteratorSurvivesRemovalOfNextCurrentAndEnd() {
        SafeIterableMap<String, Integer> map = new SafeIterableMap<>();
        map.put("a", 1);
        map.put("b", 2);
        map.put("c", 3);
        map.put("d", 4);
        StringBuilder seen = new StringBuilder();
        for (Iterator<Map.Entry<String, Integer>> it = map.iterator(); it.hasNext(); ) {
            String key = it.next().getKey();
            seen.append(key);
            // At "a" the test removes both the next entry "b" and the current entry "a". The
            // iterator still moves on to "c".
            if (key.equals("a")) {
                map.remove("b");
                map.remove("a");
            } else if (key.equals("c")) {
                map.remove("d");
                // At "c" the test removes the last entry "d" and appends "e". The plain iterator
                // stops without visiting "e", which is why seen is "ac", yet the map keeps "e".
                map.put("e", 5);
            }
        }
        assertEquals("ac", seen.toString());
        assertEquals("[c=3, e=5]", map.toString());
    }

    @Test
    public void iteratorWithAdditionsSeesLaterPuts() {
        SafeIterableMap<String, Integer> map = new SafeIterableMap<>();
        map.put("a", 1);
        map.put("b", 2);
        Iterator<Map.Entry<String, Integer>> it = map.iteratorWithAdditions();
        StringBuilder seen = new StringBuilder(it.next().getKey());
        // "a" has already been returned, so removing it does not affect what follows. The entry
        // "c" put afterwards is still visited, which gives "abc".
        map.remove("a");
        map.put("c", 3);
        while (it.hasNext()) {
            seen.append(it.next().getKey());
        }
        assertEquals("abc", seen.toString());
    }
}
