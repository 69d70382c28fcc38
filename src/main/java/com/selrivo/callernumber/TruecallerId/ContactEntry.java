/*
 * Holds one contact's name and number, plus a blocked flag that ContactRecyclerAdapter flips on
 * checkbox clicks and reads back to set the checkbox state.
 */
package com.selrivo.callernumber.TruecallerId;

public class ContactEntry {
   String name;
    String number;
    private boolean blocked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isBlocked() {
        return blocked;
    }
}
