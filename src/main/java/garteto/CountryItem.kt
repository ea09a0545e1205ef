package garteto

/**
 * A country of the country-code picker and of number parsing: its name, dial code and flag.
 */
class CountryItem(@JvmField var name: String, @JvmField var code: String, @JvmField var flag: Int) {

    /**
     * These copy the constructor values once, so later changes to one field do not reach its twin.
     */
    @JvmField var countryName: String = name
    @JvmField var countryCode: String = code
    @JvmField var flagId: Int = flag
    /**
     * Starts with the dial code as its only prefix.
     */
    @JvmField var prefixes: ArrayList<String> = arrayListOf(code)

    companion object {
        /** The countries of AppConstants.COUNTRY_DATA, in its order. */
        fun getCountries(): ArrayList<CountryItem> =
            AppConstants.COUNTRY_DATA.mapTo(ArrayList()) { CountryItem(it[0] as String, it[1] as String, it[2] as Int) }
    }
}
