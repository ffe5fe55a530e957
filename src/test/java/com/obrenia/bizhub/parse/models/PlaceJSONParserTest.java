/*
 * Checks that PlaceJSONParser turns a predictions payload into one string map per complete
 * prediction, and gives an empty list both for an empty predictions array and for a payload with
 * no predictions key at all.
 */
package com.obrenia.bizhub.parse.models;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The place predictions, one map per place. */
@RunWith(RobolectricTestRunner.class)
public class PlaceJSONParserTest {

    @Test
    public void eachCompletePredictionBecomesAMap() throws Exception {
        List<HashMap<String, String>> places = new PlaceJSONParser().parse(new JSONObject("{\"predictions\":["
                + "{\"description\":\"Galle, Sri Lanka\",\"id\":\"g1\",\"place_id\":\"ChG\"},"
                + "{\"description\":\"Kandy, Sri Lanka\",\"place_id\":\"ChK\"}]}"));

        // Only the first entry counts: the second has no id field and is left out of the result.
        assertEquals(1, places.size());
        assertEquals("Galle, Sri Lanka", places.get(0).get("description"));
        // The JSON id field comes back under the key _id, not id.
        assertEquals("g1", places.get(0).get("_id"));
        assertEquals("ChG", places.get(0).get("place_id"));
        assertTrue(new PlaceJSONParser().parse(new JSONObject("{\"predictions\":[]}")).isEmpty());
        assertTrue(new PlaceJSONParser().parse(new JSONObject("{\"status\":\"REQUEST_DENIED\"}")).isEmpty());
    }
}
