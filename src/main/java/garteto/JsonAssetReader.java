package garteto;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads JSON assets and maps them with Gson.
 */
public class JsonAssetReader {

    public final Context context;
    public Type resultType;

    public JsonAssetReader(Context context) {
        this.context = context;
    }

    /**
     * Parse a field of a json asset.
     *
     * @param file       json file
     * @param field      get jsonobject field
     * @param resultType type to parse to
     * @return parsed object or null
     */
    public Object parseField(String file, String field, Type resultType) {

        // This is stored for later parseJson calls, so parseJson must follow a parseField call.
        this.resultType = resultType;
        JSONObject jsonObject;


        try {
            Object parsedValue = null;
            jsonObject = new JSONObject(readAsset(file));

            // An array field becomes an ArrayList of resultType, and an object field becomes
            // resultType. Any other value returns null. A missing field or an unreadable asset
            // throws JSONException, which is caught, and null is returned.
            if (jsonObject.get(field) instanceof JSONArray) {
                JSONArray jsonarray = jsonObject.getJSONArray(field);
                String jsonText = jsonarray.toString();

                if (jsonText != null) {
                    // Need to create a Type for the ArrayList
                    Gson gson = new Gson();
                    ArrayList parsedList = gson.fromJson(jsonText,
                            $Gson$Types
                                    .newParameterizedTypeWithOwner(null,
                                            ArrayList.class, resultType));

                    parsedValue = parsedList;
                }
            } else if (jsonObject.get(field) instanceof JSONObject) {
                String jsonText = jsonObject.get(field).toString();
                if (jsonText != null) {
                    Gson gson = new Gson();
                    Object parsedObject = gson.fromJson(jsonText, resultType);

                    parsedValue = parsedObject;
                }
            }

            return parsedValue;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parse a json string
     *
     * @param rawJson    raw json
     * @param <T>        generics
     * @return parsed object or null
     */
    public final <T> T parseJson(String rawJson) {

        if (rawJson == null) {
            return null;
        }

        Gson gson = new Gson();
        return gson.fromJson(rawJson, resultType);
    }

    /**
     * Read an inputStream and return contents as a string.
     *
     * @param assetFile asset inputStream
     * @return a string representation of the inputStream
     */
    public final String readStream(InputStream assetFile) {
        // No charset is given, so the platform default is used.
        InputStreamReader inputReader = new InputStreamReader(assetFile);
        StringBuilder assetText = new StringBuilder();

        // Reads in 10000-char chunks. A read error keeps what was read so far, and the stream is
        // closed either way.
        char[] chunk = new char[10000];
        try {
            int read = 0;
            while ((read = inputReader.read(chunk)) != -1) {
                assetText.append(chunk, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                assetFile.close();
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return assetText.toString();
    }

    public final String loadAsset(String file) {
        return readAsset(file);
    }

    /**
     * Read a json asset
     *
     * @param file the json asset file name
     * @return string representation of the json file. empty string if asset file could not be opened
     */
    public String readAsset(String file) {
        AssetManager assets = context.getAssets();

        try {
            InputStream jsonIn = assets.open(file);
            return readStream(jsonIn);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An unopenable asset yields an empty string, which parseField then fails to parse and
        // turns into null.
        return "";
    }
}
