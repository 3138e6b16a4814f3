/*
 * Maps phone-number prefixes to operators through one eagerly built shared instance. getType tests
 * the number against each stored prefix.
 */
package com.ellevio.ansarussd.util;

import java.util.HashMap;
import java.util.Map;

public class MobileOperatorClass {

    private static MobileOperatorClass ourInstance = new MobileOperatorClass();
    public Map<String, MobileOperator> myMap = new HashMap<>();

    private MobileOperatorClass() {
        myMap.put("0933", MobileOperator.IRANCELL);
        myMap.put("0935", MobileOperator.IRANCELL);
        myMap.put("0936", MobileOperator.IRANCELL);
        myMap.put("0937", MobileOperator.IRANCELL);
        myMap.put("0938", MobileOperator.IRANCELL);
        myMap.put("0939", MobileOperator.IRANCELL);
        myMap.put("091", MobileOperator.HAMRAHE_AVAL);
        myMap.put("092", MobileOperator.RIGHTEL);
        myMap.put("0932", MobileOperator.TALLIA);
        myMap.put("0931", MobileOperator.SPADAN);

    }

    public static MobileOperatorClass getInstance() {
        return ourInstance;
    }

    /**
     * No stored key is a prefix of another, so at most one key can match and map iteration order
     * does not matter. For example, "09351234567" starts with "0935" and gives IRANCELL. A number
     * that matches no key, such as "0990...", gives UNKNOWN.
     */
    public MobileOperator getType(String number) {
        for (String key : myMap.keySet())
            if (number.startsWith(key))
                return myMap.get(key);
        return MobileOperator.UNKNOWN;
    }

}
