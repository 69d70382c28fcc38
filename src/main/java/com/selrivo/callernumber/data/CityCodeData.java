/*
 * Both arrays are public static fields read directly by callers and hold 51 entries each; any edit
 * must keep their lengths and orders in step.
 */
package com.selrivo.callernumber.data;

/**
 * Indian STD codes, written without the trunk prefix "0". codes[i] is the code of cityNames[i].
 */
public class CityCodeData {

    /**
     * Codes here have two or three digits; with the trunk "0" added, index 8 gives "0141" for
     * Jaipur.
     */
    public static String[] codes = {
            "11", "22", "33", "44", "80", "40", "79", "20", "141", "522", "512", "712", "172",
            "612", "755", "731", "471", "484", "422", "452", "261", "265", "361", "674", "651",
            "135", "177", "194", "191", "183", "161", "562", "542", "532", "821", "824", "891",
            "866", "771", "832", "253", "281", "291", "294", "751", "761", "121", "124", "129",
            "413", "495"
    };

    /**
     * A name reaches its code through the shared index, e.g. "Pune" at index 7 pairs with
     * codes[7], "20".
     */
    public static String[] cityNames = {
            "Delhi", "Mumbai", "Kolkata", "Chennai", "Bengaluru", "Hyderabad", "Ahmedabad", "Pune",
            "Jaipur", "Lucknow", "Kanpur", "Nagpur", "Chandigarh", "Patna", "Bhopal", "Indore",
            "Thiruvananthapuram", "Ernakulam", "Coimbatore", "Madurai", "Surat", "Vadodara",
            "Guwahati", "Bhubaneswar", "Ranchi", "Dehradun", "Shimla", "Srinagar", "Jammu",
            "Amritsar", "Ludhiana", "Agra", "Varanasi", "Allahabad", "Mysore", "Mangalore",
            "Visakhapatnam", "Vijayawada", "Raipur", "Panaji", "Nashik", "Rajkot", "Jodhpur",
            "Udaipur", "Gwalior", "Jabalpur", "Meerut", "Gurgaon", "Faridabad", "Puducherry",
            "Kozhikode"
    };
}
