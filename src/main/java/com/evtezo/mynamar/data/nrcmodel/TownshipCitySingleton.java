/*
 * Loads township records and division/state records from two JSON assets into one shared instance,
 * and answers name, code and list lookups over them. Nearly every query first calls
 * getTownShipPojoArrayList or getCityPojoArrayList. These parse the asset on first use and keep
 * the result in a public field, which later calls reuse while it is non-empty. Each query is a
 * linear scan in asset order. Some return the first hit, others keep looping so the last hit wins.
 * Several read the "LANG" preference to choose between English and Burmese names, and a lookup
 * with no match yields "", an empty array, an empty list or null, depending on the method.
 */
package com.evtezo.mynamar.data.nrcmodel;

import com.evtezo.mynamar.data.SApplication;

import java.util.ArrayList;
import java.util.HashSet;

import garteto.JsonAssetReader;
import garteto.PrefsManager;

public class TownshipCitySingleton {

    /**
     * Created once when the class is loaded; getInstance hands back whatever this field holds, so
     * all callers share the two cached lists below.
     */
    public static TownshipCitySingleton instance = new TownshipCitySingleton();

    public static TownshipCitySingleton getInstance() {
        return instance;
    }

    /**
     * Lazily filled caches; size 0 is read as "not loaded yet", so an asset that parses to an
     * empty list is parsed again on every call.
     */
    public ArrayList<TownShipPojo> townShipPojoArrayList = new ArrayList<>();
    public ArrayList<CityPojo> cityPojoArrayList = new ArrayList<>();

    /**
     * Returns the township code of the first record whose state and township names both equal the
     * arguments ignoring case, or both start with them ignoring case. Because the test runs record
     * by record, an earlier prefix match wins over a later exact match. For example, arguments
     * "al" and "be" return the code of the first record whose state begins with "Al" and whose
     * township begins with "Be". Returns "" when nothing matches.
     */
    public String getTownshipID(String townshipName, String stateName) {
        ArrayList<TownShipPojo> townShipPojoArrayList = getTownShipPojoArrayList();
        if (townShipPojoArrayList != null && townShipPojoArrayList.size() > 0) {
            for (TownShipPojo townShipPojo : townShipPojoArrayList) {
                if (
                        (townShipPojo.getStateName().equalsIgnoreCase(stateName) &&
                                        townShipPojo.getTownshipName().equalsIgnoreCase(townshipName))
                                || (townShipPojo.getStateName().toLowerCase().startsWith(stateName.toLowerCase()) &&
                                townShipPojo.getTownshipName().toLowerCase().startsWith(townshipName.toLowerCase()))
                ) {
                    return townShipPojo.getTownshipCode();
                }
            }
        }
        return "";
    }

    /**
     * Matches the English township name ignoring case and keeps the last matching record's code.
     * If none matched, the Burmese name fields are scanned.
     */
    public String getTownshipID(String townshipName, boolean isExact) {
        ArrayList<TownShipPojo> townShipPojoArrayList = getTownShipPojoArrayList();
        String townshipID = ""; // Initialize with a default value
        if (townShipPojoArrayList != null && townShipPojoArrayList.size() > 0) {
            for (TownShipPojo townShipPojo : townShipPojoArrayList) {
                boolean isMatch;
                // Both branches run the same case-insensitive equality, so the result does not
                // depend on isExact.
                if (isExact) {
                    // Perform an exact match
                    isMatch = townShipPojo.getTownshipName().equalsIgnoreCase(townshipName);
                } else {
                    // Also an exact match
                    isMatch = townShipPojo.getTownshipName().equalsIgnoreCase(townshipName);
                }
                // The loop does not stop here, so when several records share a name the code of
                // the last one in asset order is returned.
                if (isMatch) {
                    townshipID = townShipPojo.getTownshipCode();
                }
            }
        }
        // When no English name matched, the name is looked up among the Burmese township names.
        if (townshipID.equals("") && townShipPojoArrayList != null) {
            for (TownShipPojo townShipPojo : townShipPojoArrayList) {
                // Either Burmese name field may match, and again the last matching record wins.
                if (townShipPojo.getTownshipBUName().equalsIgnoreCase(townshipName) || townShipPojo.getTownshipBName().equalsIgnoreCase(townshipName)) {
                    townshipID = townShipPojo.getTownshipCode();
                }
            }
        }
        return townshipID;
    }

    /**
     * Returns the first record whose state code equals divNrcCode ignoring case and whose English
     * or Burmese township name equals townName; "" otherwise.
     */
    public String getTownID(String townName, String divNrcCode) {
        ArrayList<TownShipPojo> townShipPojoArrayList = getTownShipPojoArrayList();
        if (townShipPojoArrayList != null && townShipPojoArrayList.size() > 0) {
            for (TownShipPojo townShipPojo : townShipPojoArrayList) {

                if (townShipPojo.getStateCode().equalsIgnoreCase(divNrcCode) && (townShipPojo.getTownshipName().equalsIgnoreCase(townName) || townShipPojo.getTownshipBName().equalsIgnoreCase(townName))) {
                    return townShipPojo.getTownshipCode();
                }
            }
        }
        return "";
    }

    /**
     * Collects eight fields of the last record with this township code, in fixed order: English
     * name, Burmese name, default-city flag, default city name and its Burmese form, city name and
     * its Burmese form, then the NRC code.
     */
    public String[] getTownshipNameFromID(String townshipID) {
        // With no match the zero-length array is returned, so callers must check the length before
        // indexing into it.
        String[] townshipNames = new String[]{};
        ArrayList<TownShipPojo> townShipPojoArrayList = getTownShipPojoArrayList();
        if (townShipPojoArrayList != null && townShipPojoArrayList.size() > 0) {
            for (TownShipPojo townShipPojo : townShipPojoArrayList) {
                if (townShipPojo.getTownshipCode().equalsIgnoreCase(townshipID)) {
                    townshipNames = new String[]{townShipPojo.getTownshipName(),
                            townShipPojo.getTownshipBName(),
                            townShipPojo.getIsDefaultCity(),
                            townShipPojo.getDefaultCityName(),
                            townShipPojo.getDefaultCityBName(),
                            townShipPojo.getCityName(),
                            townShipPojo.getCityBName(),
                            townShipPojo.getNrcCode()
                    };
                }
            }
        }
        return townshipNames;
    }

    /**
     * Returns the city name, not the township name, of the last record in the given state whose
     * English township name matches. If there is none, it falls back to a Burmese-name search in
     * the same state.
     */
    public String getTownshipEnglishName(String townshipName, String divCode) {
        if (townshipName.contains("(West)")) {
            // Only the marker itself is removed, so "Foo (West)" becomes "Foo " with a trailing
            // space, and that no longer equals a stored "Foo".
            townshipName = townshipName.replace("(West)", "");
        }
        String cityName = "";
        ArrayList<TownShipPojo> townShipPojoArrayList = getTownShipPojoArrayList();
        if (townShipPojoArrayList != null && townShipPojoArrayList.size() > 0) {
            for (TownShipPojo townShipPojo : townShipPojoArrayList) {
                if (townShipPojo.getStateCode().equalsIgnoreCase(divCode) && townShipPojo.getTownshipName().equalsIgnoreCase(townshipName)) {
                    cityName = townShipPojo.getCityName();
                }
            }
        }
        if (cityName.equals("")) {
            // The fallback receives the name after the "(West)" marker has been stripped.
            cityName = getTownshipEnglishNameFromBurmese(townshipName, divCode);
        }
        return cityName;
    }

    /**
     * Searches every state and returns the city name of the first record whose BU or B township
     * name equals the argument. Both branches return the same field, so this works as a single OR
     * test.
     */
    public String getTownshipEnglishNameFromBurmese(String townshipName) {
        ArrayList<TownShipPojo> townShipPojoArrayList = getTownShipPojoArrayList();
        if (townShipPojoArrayList != null && townShipPojoArrayList.size() > 0) {
            for (TownShipPojo townShipPojo : townShipPojoArrayList) {
                if (townShipPojo.getTownshipBUName().equalsIgnoreCase(townshipName)) {
                    return townShipPojo.getCityName();
                } else if (townShipPojo.getTownshipBName().equalsIgnoreCase(townshipName)) {
                    return townShipPojo.getCityName();
                }
            }
        }
        return "";
    }

    /**
     * Unlike the one-argument form, this compares only the BU township name and is limited to one
     * state code. The last match wins, and "" is returned when none is found.
     */
    public String getTownshipEnglishNameFromBurmese(String townshipName, String divCode) {
        String cityName = "";
        ArrayList<TownShipPojo> townShipPojoArrayList = getTownShipPojoArrayList();
        if (townShipPojoArrayList != null && townShipPojoArrayList.size() > 0) {
            for (TownShipPojo townShipPojo : townShipPojoArrayList) {
                if (townShipPojo.getStateCode().equalsIgnoreCase(divCode) && townShipPojo.getTownshipBUName().equalsIgnoreCase(townshipName)) {
                    cityName = townShipPojo.getCityName();
                }
            }
        }
        return cityName;
    }

    /**
     * Same shape as getTownshipEnglishName but returns the city's Burmese name. The first pass
     * matches the English township name and the fallback matches the BU township name, both within
     * divCode. The last match wins.
     */
    public String getTownshipBurmeseName(String townshipName, String divCode) {
        String cityName = "";
        ArrayList<TownShipPojo> townShipPojoArrayList = getTownShipPojoArrayList();
        if (townShipPojoArrayList != null && townShipPojoArrayList.size() > 0) {
            for (TownShipPojo townShipPojo : townShipPojoArrayList) {
                if (townShipPojo.getStateCode().equalsIgnoreCase(divCode) && townShipPojo.getTownshipName().equalsIgnoreCase(townshipName)) {
                    cityName = townShipPojo.getCityBName();
                }
            }
        }
        if (cityName.equals("")) {
            cityName = getTownshipBurmeseNameIfEmpty(townshipName, divCode);
        }
        return cityName;
    }

    /**
     * Fallback for getTownshipBurmeseName: matches by BU township name within the state and
     * returns the city's Burmese name, or "".
     */
    public String getTownshipBurmeseNameIfEmpty(String townshipName, String divCode) {
        String cityName = "";
        ArrayList<TownShipPojo> townShipPojoArrayList = getTownShipPojoArrayList();
        if (townShipPojoArrayList != null && townShipPojoArrayList.size() > 0) {
            for (TownShipPojo townShipPojo : townShipPojoArrayList) {
                if (townShipPojo.getStateCode().equalsIgnoreCase(divCode) && townShipPojo.getTownshipBUName().equalsIgnoreCase(townshipName)) {
                    cityName = townShipPojo.getCityBName();
                }
            }
        }
        return cityName;
    }

    /**
     * Like getTownshipBurmeseName but returns the BU form of the city name. It first matches the
     * English township name, then falls back to the BU township name.
     */
    public String getTownshipNameUnicode(String townshipName, String divCode) {
        String cityName = "";
        ArrayList<TownShipPojo> townShipPojoArrayList = getTownShipPojoArrayList();
        if (townShipPojoArrayList != null && townShipPojoArrayList.size() > 0) {
            for (TownShipPojo townShipPojo : townShipPojoArrayList) {
                if (townShipPojo.getStateCode().equalsIgnoreCase(divCode) && townShipPojo.getTownshipName().equalsIgnoreCase(townshipName)) {
                    cityName = townShipPojo.getCityBUName();
                }
            }
        }
        if (cityName.equals("")) {
            cityName = getTownshipNameUnicodeIfEmpty(townshipName, divCode);
        }
        return cityName;
    }

    /**
     * Fallback for getTownshipNameUnicode, matching the BU township name within the state; "" when
     * nothing matches.
     */
    public String getTownshipNameUnicodeIfEmpty(String townshipName, String divCode) {
        String cityName = "";
        ArrayList<TownShipPojo> townShipPojoArrayList = getTownShipPojoArrayList();
        if (townShipPojoArrayList != null && townShipPojoArrayList.size() > 0) {
            for (TownShipPojo townShipPojo : townShipPojoArrayList) {
                if (townShipPojo.getStateCode().equalsIgnoreCase(divCode) && townShipPojo.getTownshipBUName().equalsIgnoreCase(townshipName)) {
                    cityName = townShipPojo.getCityBUName();
                }
            }
        }
        return cityName;
    }

    /**
     * Returns the state code of the first division record whose name equals divName or starts with
     * it, ignoring case. An earlier record that only shares the prefix is chosen over a later
     * exact match. For example, "ka" returns the first state whose name begins with "Ka".
     */
    public String getDivisionORStateID(String divName) {
        ArrayList<CityPojo> townShipPojoArrayList = getCityPojoArrayList();
        if (townShipPojoArrayList != null && townShipPojoArrayList.size() > 0) {
            for (CityPojo townShipPojo : townShipPojoArrayList) {
                if ((townShipPojo.getStateName().equalsIgnoreCase(divName) || townShipPojo.getStateName().toLowerCase().startsWith(divName.toLowerCase()))) {
                    return townShipPojo.getStateCode();
                }
            }
        }
        return "";
    }

    /**
     * isExact does not change the test, since both branches compare with equalsIgnoreCase. The
     * loop keeps going, so the last record with that exact name supplies the code.
     */
    public String getDivisionORStateID(String divName, boolean isExact) {
        ArrayList<CityPojo> townShipPojoArrayList = getCityPojoArrayList();
        String stateID = ""; // Initialize with a default value
        if (townShipPojoArrayList != null && townShipPojoArrayList.size() > 0) {
            for (CityPojo townShipPojo : townShipPojoArrayList) {
                boolean isMatch;
                if (isExact) {
                    // Perform an exact match
                    isMatch = townShipPojo.getStateName().equalsIgnoreCase(divName);
                } else {
                    // Also an exact match
                    isMatch = townShipPojo.getStateName().equalsIgnoreCase(divName);
                }
                if (isMatch) {
                    stateID = townShipPojo.getStateCode();
                }
            }
        }
        return stateID;
    }

    /**
     * Returns {state name, isState flag, Burmese state name} for the last division record with
     * this code, or a zero-length array when none matches.
     */
    public String[] getDivisionORStateNameFromID(String divID) {
        String[] divisionNames = new String[]{};
        ArrayList<CityPojo> townShipPojoArrayList = getCityPojoArrayList();
        if (townShipPojoArrayList != null && townShipPojoArrayList.size() > 0) {
            for (CityPojo townShipPojo : townShipPojoArrayList) {
                if (townShipPojo.getStateCode().equalsIgnoreCase(divID)) {
                    divisionNames = new String[]{townShipPojo.getStateName(), townShipPojo.getIsState(), townShipPojo.getStateBName()};
                }
            }
        }
        return divisionNames;
    }

    /**
     * Reads the township list, not the division list, and returns the state name carried by the
     * last township row with this state code.
     */
    public String getDivisionORStateNameFromStateID(String stateID) {
        ArrayList<TownShipPojo> townShipPojoArrayList = getTownShipPojoArrayList();
        String stateName = "";
        if (townShipPojoArrayList != null && townShipPojoArrayList.size() > 0) {
            for (TownShipPojo townShipPojo : townShipPojoArrayList) {
                if (townShipPojo.getStateCode().equalsIgnoreCase(stateID)) {
                    stateName = townShipPojo.getStateName();
                }
            }
        }
        return stateName;
    }

    /**
     * Matches the English state name and returns its BU form from the last matching division
     * record, or "".
     */
    public String getDivisionORStateNameUnicode(String divName) {
        ArrayList<CityPojo> townShipPojoArrayList = getCityPojoArrayList();
        String stateNameUnicode = "";
        if (townShipPojoArrayList != null && townShipPojoArrayList.size() > 0) {
            for (CityPojo townShipPojo : townShipPojoArrayList) {
                if (townShipPojo.getStateName().equalsIgnoreCase(divName)) {
                    stateNameUnicode = townShipPojo.getStateBUName();
                }
            }
        }
        return stateNameUnicode;
    }

    /**
     * Although the parameter is named divCode, it is compared with the state name, and the stored
     * name itself is returned. For example, "alpha" yields the stored spelling "Alpha" if such a
     * record exists, and "" otherwise.
     */
    public String getDivisionORStateNameinEnglish(String divCode) {
        ArrayList<CityPojo> cityPojoArrayList = getCityPojoArrayList();
        String stateNameInEnglish = "";
        if (cityPojoArrayList != null && cityPojoArrayList.size() > 0) {
            for (CityPojo cityPojo : cityPojoArrayList) {
                if (cityPojo.getStateName().equalsIgnoreCase(divCode)) {
                    stateNameInEnglish = cityPojo.getStateName();
                }
            }
        }
        return stateNameInEnglish;
    }

    /**
     * Also matches divCode against the state name. It returns the English name for "en", the B
     * name for "my", and the BU name for any other stored value, taken from the last matching
     * record.
     */
    public String getDivisionORStateNameinBURMESE(String divCode) {
        ArrayList<CityPojo> cityPojoArrayList = getCityPojoArrayList();
        String stateNameInMyanmar = "";
        if (cityPojoArrayList != null && cityPojoArrayList.size() > 0) {
            // A missing "LANG" key counts as "my", as elsewhere in the app, and takes the Burmese
            // branch. The final branch runs only for a stored value other than "en" or "my".
            if (PrefsManager.getInstance().get("LANG", "my").equalsIgnoreCase("en")) {
                for (CityPojo cityPojo : cityPojoArrayList) {
                    if (cityPojo.getStateName().equalsIgnoreCase(divCode)) {
                        stateNameInMyanmar = cityPojo.getStateName();
                    }
                }
            } else if (PrefsManager.getInstance().get("LANG", "my").equalsIgnoreCase("my")) {
                for (CityPojo cityPojo : cityPojoArrayList) {
                    if (cityPojo.getStateName().equalsIgnoreCase(divCode)) {
                        stateNameInMyanmar = cityPojo.getStateBName();
                    }
                }
            } else {
                for (CityPojo cityPojo : cityPojoArrayList) {
                    if (cityPojo.getStateName().equalsIgnoreCase(divCode)) {
                        stateNameInMyanmar = cityPojo.getStateBUName();
                    }
                }
            }
        }
        return stateNameInMyanmar;
    }

    /**
     * Gathers the city name of every township row with this code, in English unless LANG is "my"
     * or unset. Repeats are then dropped, keeping the order of first appearance.
     */
    public ArrayList<String> getCity(String townCode) {
        ArrayList<String> cityList = new ArrayList<>();
        ArrayList<TownShipPojo> townShipPojoArrayList = getTownShipPojoArrayList();
        if (townShipPojoArrayList != null && townShipPojoArrayList.size() > 0) {
            for (TownShipPojo townShipPojo : townShipPojoArrayList) {
                if (townShipPojo.getTownshipCode().equalsIgnoreCase(townCode)) {
                    // A missing LANG key reads as "my", which selects the Burmese city name.
                    if (!PrefsManager.getInstance().get("LANG", "my").equalsIgnoreCase("my")) {
                        cityList.add(townShipPojo.getCityName());
                    } else {
                        cityList.add(townShipPojo.getCityBName());
                    }
                }
            }
        }
        return removeDuplicates(cityList);
    }

    /**
     * Builds one CityModel per township row with this code, in asset order and without removing
     * repeats; returns an empty list when none match.
     */
    public ArrayList<CityModel> getCityOrTown(String townCode) {
        ArrayList<CityModel> list = new ArrayList<>();
        ArrayList<TownShipPojo> townShipPojoArrayList = getTownShipPojoArrayList();
        if (townShipPojoArrayList != null && townShipPojoArrayList.size() > 0) {
            for (TownShipPojo townShipPojo : townShipPojoArrayList) {
                if (townShipPojo.getTownshipCode().equalsIgnoreCase(townCode)) {
                    CityModel cityModel = new CityModel(townShipPojo.getCityCode(), townShipPojo.getCityName(), townShipPojo.getCityBName());
                    list.add(cityModel);
                }
            }
        }
        return list;
    }

    /**
     * Wraps the first township row with this code; null is returned when none match, so callers
     * must check for it.
     */
    public TownShipModel getModelData(String townCode) {
        ArrayList<TownShipPojo> townShipPojoArrayList = getTownShipPojoArrayList();
        if (townShipPojoArrayList != null && townShipPojoArrayList.size() > 0) {
            for (TownShipPojo townShipPojo : townShipPojoArrayList) {
                if (townShipPojo.getTownshipCode().equalsIgnoreCase(townCode)) {
                    return new TownShipModel(townShipPojo);
                }
            }
        }
        return null;
    }

    /**
     * Keeps the first occurrence of each string and preserves order, comparing case-sensitively.
     * For example, ["A","B","A","a"] becomes ["A","B","a"].
     */
    private ArrayList<String> removeDuplicates(ArrayList<String> list) {
        ArrayList<String> newList = new ArrayList<>();
        HashSet<String> set = new HashSet<>();
        for (String item : list) {
            if (!set.contains(item)) {
                newList.add(item);
                set.add(item);
            }
        }
        return newList;
    }

    /**
     * Removes nothing. It returns the index of the last element that equals countryName after
     * trimming both and ignoring case, or -1. For example, ["x"," X ","y"] with "x" gives 1.
     */
    public static int removeDuplicate(ArrayList<String> countriesArrayList, String countryName) {
        int res = -1;
        if (!countriesArrayList.isEmpty()) {
            for (int i = 0; i < countriesArrayList.size(); i++) {
                if (countriesArrayList.get(i).trim().equalsIgnoreCase(countryName.trim())) {
                    res = i;
                }
            }
        }
        return res;
    }

    /**
     * Returns the last index whose model BCityName equals cityName ignoring case, or whose
     * BCityBName equals burmeseName exactly (this part is case-sensitive); -1 when neither holds
     * for any entry.
     */
    public static int validateDataIsPresentOrNot(ArrayList<TownShipModel> townShipModelArrayList, String cityName, String burmeseName) {
        int res = -1;
        if (!townShipModelArrayList.isEmpty()) {
            for (int i = 0; i < townShipModelArrayList.size(); i++) {
                if (townShipModelArrayList.get(i).getBCityName().equalsIgnoreCase(cityName)
                        || townShipModelArrayList.get(i).getBCityBName().equals(burmeseName)
                ) {
                    res = i;
                }
            }
        }
        return res;
    }

    /**
     * Returns the last index whose trimmed town name equals the trimmed argument ignoring case, or
     * -1; used by getRegTownList to find a slot to overwrite.
     */
    private int removeDuplicateModel(ArrayList<TownShipModel> townshipList, String townShipName) {
        int res = -1;
        if (!townshipList.isEmpty()) {
            for (int i = 0; i < townshipList.size(); i++) {
                if (townshipList.get(i).getTownName().trim().equalsIgnoreCase(townShipName.trim())) {
                    res = i;
                }
            }
        }
        return res;
    }

    /**
     * Builds one entry per city for the state. A later township row whose city matches an existing
     * entry replaces that entry in place, so each slot keeps its first-seen position but holds the
     * last row. For example, rows R1 (city A), R2 (city B), R3 (city A) produce [model of R3,
     * model of R2]. The state code is compared case-sensitively here, unlike most other lookups.
     */
    public ArrayList<TownShipModel> getTownshipAndCityList(String stateCode) {
        ArrayList<TownShipModel> arrayList = new ArrayList<>();
        ArrayList<TownShipPojo> townShipPojoArrayList = getTownShipPojoArrayList();
        if (townShipPojoArrayList != null && townShipPojoArrayList.size() > 0) {
            for (TownShipPojo nrcPojo : townShipPojoArrayList) {
                if (nrcPojo.getStateCode().equals(stateCode)) {
                    TownShipModel townShipModel;
                    // On an empty list the scan would return -1 anyway, so this branch only skips
                    // the call.
                    if (!arrayList.isEmpty()) {
                        int townShipDuplicatePosition = validateDataIsPresentOrNot(arrayList, nrcPojo.getCityName()
                                , nrcPojo.getCityBName());
                        if (townShipDuplicatePosition != -1) {
                            arrayList.set(townShipDuplicatePosition, new TownShipModel(nrcPojo));
                        } else {
                            townShipModel = new TownShipModel(nrcPojo);
                            arrayList.add(townShipModel);
                        }
                    } else {
                        townShipModel = new TownShipModel(nrcPojo);
                        arrayList.add(townShipModel);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns a state code, not a township code. Because && binds tighter than ||, the test reads
     * as (any NRC code form matches AND English or B state name matches) OR BU state name matches.
     * A matching BU state name alone therefore selects a record whatever the codes are. The last
     * matching record wins.
     */
    public String getNRCTownshipCode(String nrcCodeENG, String nrcCodeMyanmar
            , String nrcCodeUnicodeMyanmar, String engStateName, String myanStateName, String unicodeStateName) {
        String stateCode = "";
        ArrayList<CityPojo> divisionORStateArrayList = getCityPojoArrayList();
        if (divisionORStateArrayList != null && divisionORStateArrayList.size() > 0) {
            for (CityPojo nrcPojo : divisionORStateArrayList) {
                if ((nrcPojo.getDivNrcCode().equalsIgnoreCase(nrcCodeENG)
                        || nrcPojo.getDivNrcCodeMyan().equalsIgnoreCase(nrcCodeMyanmar)
                        || nrcPojo.getDivNrcCodeUMyan().equalsIgnoreCase(nrcCodeUnicodeMyanmar))
                        && (nrcPojo.getStateName().equalsIgnoreCase(engStateName)
                        || nrcPojo.getStateBName().equalsIgnoreCase(myanStateName))
                        || nrcPojo.getStateBUName().equalsIgnoreCase(unicodeStateName)
                ) {
                    stateCode = nrcPojo.getStateCode();
                }
            }
        }
        return stateCode;
    }

    /**
     * Produces one TownShipSearch per township in the division, in asset order, carrying both name
     * forms, both NRC code forms and the default-city fields.
     */
    public ArrayList<TownShipSearch> getTownShipbyStateorDivision(String divisionID) {
        ArrayList<TownShipSearch> townShipSearchArrayList = new ArrayList<>();
        ArrayList<TownShipPojo> townShipPojoArrayList = getTownShipPojoArrayList();
        if (townShipPojoArrayList != null && townShipPojoArrayList.size() > 0) {
            for (TownShipPojo townShipPojo : townShipPojoArrayList) {
                if (townShipPojo.getStateCode().equalsIgnoreCase(divisionID)) {
                    townShipSearchArrayList.add(new TownShipSearch(
                            townShipPojo.getNrcCode()
                            , townShipPojo.getTownshipName()
                            , townShipPojo.getTownshipBName()
                            , townShipPojo.getTownshipBUName()
                            , townShipPojo.getNrcBCode()
                            , townShipPojo.getNrcBUCode()
                            , townShipPojo.getTownshipCode()
                            , townShipPojo.getIsDefaultCity()
                            , townShipPojo.getDefaultCityName()
                            , townShipPojo.getDefaultCityBName()
                    ));
                }
            }
        }
        return townShipSearchArrayList;
    }

    /**
     * Wraps every division record without filtering, so the result has one DivisionSearch per
     * entry in the division asset, in the same order.
     */
    public ArrayList<DivisionSearch> getNRCDivCode() {
        ArrayList<DivisionSearch> divList = new ArrayList<>();
        ArrayList<CityPojo> cityPojoArrayList = getCityPojoArrayList();
        if (cityPojoArrayList != null && cityPojoArrayList.size() > 0) {
            for (CityPojo cityPojo : cityPojoArrayList) {
                divList.add(new DivisionSearch(
                        cityPojo.getDivNrcCode()
                        , cityPojo.getStateName()
                        , cityPojo.getStateBName()
                        , cityPojo.getStateBUName()
                        , cityPojo.getStateCode()
                        , cityPojo.getDivNrcCodeMyan()
                        , cityPojo.getDivNrcCodeUMyan()
                        , cityPojo.getIsState()
                ));
            }
        }
        return divList;
    }

    /**
     * Returns the English township name of the last row matching both state code and city code
     * ignoring case, or "".
     */
    public String getTownshipName(String stateCode, String cityCode) {
        String townName = "";
        ArrayList<TownShipPojo> townShipPojoArrayList = getTownShipPojoArrayList();
        if (townShipPojoArrayList != null && townShipPojoArrayList.size() > 0) {
            for (TownShipPojo townShipPojo : townShipPojoArrayList) {
                if (townShipPojo.getStateCode().equalsIgnoreCase(stateCode) && townShipPojo.getCityCode().equalsIgnoreCase(cityCode)) {
                    townName = townShipPojo.getTownshipName();
                }
            }
        }
        return townName;
    }

    /**
     * Trims the stored state code before comparing, but not the argument, so a divCode with
     * surrounding spaces matches nothing. Otherwise it behaves like getTownList.
     */
    public ArrayList<TownShipModel> getRegistrationTownShip(String divCode) {
        ArrayList<TownShipModel> townShipModelArrayList = new ArrayList<>();
        ArrayList<TownShipPojo> townShipPojoArrayList = getTownShipPojoArrayList();
        if (townShipPojoArrayList != null && townShipPojoArrayList.size() > 0) {
            for (TownShipPojo nrcPojo : townShipPojoArrayList) {
                if (nrcPojo.getStateCode().trim().equalsIgnoreCase(divCode)) {
                    townShipModelArrayList.add(new TownShipModel(nrcPojo));
                }
            }
        }
        return townShipModelArrayList;
    }


    /**
     * Parses the "data" field of township_list.json into TownShipPojo objects through the context
     * from SApplication.getContext(), then stores the result as the shared cache. The raw cast
     * means the element type is not checked at this point.
     */
    public ArrayList<TownShipPojo> getTownShipPojoArrayList() {
        if (townShipPojoArrayList.size() > 0) {
            return townShipPojoArrayList;
        }
        JsonAssetReader townShipPojoJsonListLoader = new JsonAssetReader(SApplication.getContext());
        ArrayList<TownShipPojo> myModels = (ArrayList) townShipPojoJsonListLoader.parseField("township_list.json", "data", TownShipPojo.class);
        setTownShipPojoArrayList(myModels);
        return townShipPojoArrayList;
    }

    /**
     * Replaces the shared cache for every caller. Passing an empty list makes the next getter call
     * parse the asset again.
     */
    public void setTownShipPojoArrayList(ArrayList<TownShipPojo> townShipPojoArrayList) {
        this.townShipPojoArrayList = townShipPojoArrayList;
    }

    /**
     * Same lazy load as the township list, reading the "data" field of city_list.json into
     * CityPojo objects.
     */
    public ArrayList<CityPojo> getCityPojoArrayList() {
        if (cityPojoArrayList.size() > 0) {
            return cityPojoArrayList;
        }
        JsonAssetReader cityPojoJsonListLoader = new JsonAssetReader(SApplication.getContext());
        ArrayList<CityPojo> myModels = (ArrayList) cityPojoJsonListLoader.parseField("city_list.json", "data", CityPojo.class);
        setCityPojoArrayList(myModels);
        return cityPojoArrayList;
    }

    /**
     * Replaces the shared division cache; an empty list triggers a fresh parse on the next getter
     * call.
     */
    public void setCityPojoArrayList(ArrayList<CityPojo> cityPojoArrayList) {
        this.cityPojoArrayList = cityPojoArrayList;
    }

    /**
     * Returns a model for every township row whose state code equals divCode ignoring case,
     * without trimming, in asset order.
     */
    public ArrayList<TownShipModel> getRegistration_TownList(String divCode) {
        ArrayList<TownShipModel> registrationTownList = new ArrayList<>();
        ArrayList<TownShipPojo> townShipPojoArrayList = getTownShipPojoArrayList();
        if (townShipPojoArrayList != null && townShipPojoArrayList.size() > 0) {
            for (TownShipPojo townShipPojo : townShipPojoArrayList) {
                if (townShipPojo.getStateCode().equalsIgnoreCase(divCode)) {
                    TownShipModel townShipModel = new TownShipModel(townShipPojo);
                    registrationTownList.add(townShipModel);
                }
            }
        }
        return registrationTownList;
    }

    /**
     * Returns the townships of one state. When forSearch is true, rows with the same trimmed
     * township name collapse into one slot, which holds the last such row at the position where
     * that name first appeared. When it is false, every row is kept.
     */
    public ArrayList<TownShipModel> getRegTownList(String divCode, boolean forSearch) {
        ArrayList<TownShipModel> townShipModelArrayList = new ArrayList<>();
        ArrayList<TownShipPojo> townShipPojoArrayList = getTownShipPojoArrayList();
        if (townShipPojoArrayList != null && townShipPojoArrayList.size() > 0) {
            for (TownShipPojo nrcPojo : townShipPojoArrayList) {
                TownShipModel pojoModel;
                if (nrcPojo.getStateCode().trim().equalsIgnoreCase(divCode)) {
                    if (forSearch) {
                        if (!townShipModelArrayList.isEmpty()) {
                            int res = removeDuplicateModel(townShipModelArrayList, nrcPojo.getTownshipName());
                            if (res != -1) {
                                townShipModelArrayList.set(res, new TownShipModel(nrcPojo));
                            } else {
                                pojoModel = new TownShipModel(nrcPojo);
                                townShipModelArrayList.add(pojoModel);
                            }
                        } else {
                            pojoModel = new TownShipModel(nrcPojo);
                            townShipModelArrayList.add(pojoModel);
                        }
                    } else {
                        pojoModel = new TownShipModel(nrcPojo);
                        townShipModelArrayList.add(pojoModel);
                    }
                }
            }
        }
        return townShipModelArrayList;
    }

    /**
     * Returns every township row of the state ignoring case, with no trimming and no
     * deduplication.
     */
    public ArrayList<TownShipModel> getTownList(String divCode) {
        ArrayList<TownShipModel> townShipModelArrayList = new ArrayList<>();
        ArrayList<TownShipPojo> townShipPojoArrayList = getTownShipPojoArrayList();
        if (townShipPojoArrayList != null && townShipPojoArrayList.size() > 0) {
            for (TownShipPojo nrcPojo : townShipPojoArrayList) {
                if (nrcPojo.getStateCode().equalsIgnoreCase(divCode)) {
                    townShipModelArrayList.add(new TownShipModel(nrcPojo));
                }
            }
        }
        return townShipModelArrayList;
    }

    /**
     * Maps each model to one display string, so the output has the same length and order as the
     * input. When the default-city flag is "1", the city B name is used under "my" and the town
     * name otherwise. Any other flag uses BCityBName or BCityName. LANG is read again for each
     * item, and a missing key counts as "my".
     */
    public ArrayList<String> getSELECTED_TOWNSHIP_NAME(ArrayList<TownShipModel> selectedTownshp) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (TownShipModel townShipModel : selectedTownshp) {
            if (townShipModel.getIsDefaultCity().equals("1")) {
                if (PrefsManager.getInstance().get("LANG", "my").equalsIgnoreCase("my")) {
                    arrayList.add(townShipModel.getCityBName());
                } else {
                    arrayList.add(townShipModel.getTownName());
                }
            } else {
                if (PrefsManager.getInstance().get("LANG", "my").equalsIgnoreCase("my")) {
                    arrayList.add(townShipModel.getBCityBName());
                } else {
                    arrayList.add(townShipModel.getBCityName());
                }
            }

        }
        return arrayList;
    }

    /**
     * Wraps every division record in a CityListModel in asset order; an empty cache after loading
     * gives an empty list.
     */
    public ArrayList<CityListModel> getAllCityNames() {
        ArrayList<CityListModel> cityListModelArrayList = new ArrayList<>();
        ArrayList<CityPojo> cityPojoArrayList = getCityPojoArrayList();
        if (cityPojoArrayList != null && cityPojoArrayList.size() > 0) {
            for (CityPojo cityPojo : cityPojoArrayList) {
                cityListModelArrayList.add(new CityListModel(cityPojo));
            }
        }
        return cityListModelArrayList;
    }

    /**
     * Keeps the division records whose isState flag equals whichSection ignoring case, wrapped as
     * CityListModel.
     */
    public ArrayList<CityListModel> getNAME_OF_DIVISIONLIST(String whichSection) {
        ArrayList<CityListModel> selectedArrayList = new ArrayList<>();
        ArrayList<CityPojo> divisionORStateArrayList = getCityPojoArrayList();
        if (divisionORStateArrayList != null && divisionORStateArrayList.size() > 0) {
            for (CityPojo nrcPojo : divisionORStateArrayList) {
                if (nrcPojo.getIsState().equalsIgnoreCase(whichSection)) {
                    selectedArrayList.add(new CityListModel(nrcPojo));
                }
            }
        }

        return selectedArrayList;
    }

    /**
     * Same filter as getNAME_OF_DIVISIONLIST but returns the English names. The list is built in
     * the same order as getNAME_OF_DIVISIONLISTNAME_BURMESE, so equal indices refer to the same
     * record.
     */
    public ArrayList<String> getNAME_OF_DIVISIONLISTNAME(String whichSection) {
        ArrayList<String> selectedArrayList = new ArrayList<>();
        ArrayList<CityPojo> divisionORStateArrayList = getCityPojoArrayList();
        if (divisionORStateArrayList != null && divisionORStateArrayList.size() > 0) {
            for (CityPojo nrcPojo : divisionORStateArrayList) {
                if (nrcPojo.getIsState().equalsIgnoreCase(whichSection)) {
                    selectedArrayList.add(nrcPojo.getStateName());
                }
            }
        }
        return selectedArrayList;
    }

    /**
     * Returns the B state names under the same isState filter, index-aligned with
     * getNAME_OF_DIVISIONLISTNAME.
     */
    public ArrayList<String> getNAME_OF_DIVISIONLISTNAME_BURMESE(String whichSection) {
        ArrayList<String> selectedArrayList = new ArrayList<>();
        ArrayList<CityPojo> divisionORStateArrayList = getCityPojoArrayList();
        if (divisionORStateArrayList != null && divisionORStateArrayList.size() > 0) {
            for (CityPojo nrcPojo : divisionORStateArrayList) {
                if (nrcPojo.getIsState().equalsIgnoreCase(whichSection)) {
                    selectedArrayList.add(nrcPojo.getStateBName());
                }
            }
        }
        return selectedArrayList;
    }
}
