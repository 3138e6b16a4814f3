/*
 * Holds a menu label and the code it adds to a USSD string.
 */
package com.ellevio.ansarussd.util;

class TreeData {
    String name;
    String number;

    TreeData(String name, String number) {
        this.name = name;
        this.number = number;
    }
}
