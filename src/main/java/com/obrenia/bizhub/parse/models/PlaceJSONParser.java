package com.obrenia.bizhub.parse.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaceJSONParser {

    /**
     * Receives a JSONObject and returns a list
     */
    public List<HashMap<String, String>> parse(JSONObject jObject) {

        // Stays empty if "predictions" is missing, so such a reply gives an empty list.
        JSONArray jPlaces = new JSONArray();
        try {
            /** Retrieves all the elements in the 'predictions' array */
            jPlaces = jObject.getJSONArray("predictions");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        /** Invoking getPlaces with the array of json object
         * where each json object represent a place
         */
        return getPlaces(jPlaces);
    }

    private List<HashMap<String, String>> getPlaces(JSONArray jPlaces) {
        // An empty predictions array gives an empty list.
        int placesCount = jPlaces.length();
        List<HashMap<String, String>> placesList = new ArrayList<>();
        HashMap<String, String> place = null;

        /** Taking each place, parses and adds to list object */
        for (int index = 0; index < placesCount; index++) {
            try {
                /** Call getPlace with place JSON object to parse the place */
                place = getPlace((JSONObject) jPlaces.get(index));
                // A place with a missing key comes back as an empty map and is not added.
                if (!place.isEmpty()) {
                    placesList.add(place);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return placesList;
    }

    /** Parsing the Place JSON object */
    private HashMap<String, String> getPlace(JSONObject jPlace) {

        // Keys are "description", "_id" and "place_id"; the JSON "id" is stored under "_id".
        HashMap<String, String> place = new HashMap<>();
        String desc;
        String id;
        String placeId;
        try {
            desc = jPlace.getString("description");
            // The keys are put only once all three are read, so a missing one leaves the map empty.
            id = jPlace.getString("id");
            placeId = jPlace.getString("place_id");

            place.put("description", desc);
            place.put("_id", id);
            place.put("place_id", placeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return place;
    }
}
