/*
 * Runnable posted to the rank activity's handler that writes the chosen nickname into the list
 * header.
 */
package com.rallalix.puzzlemianshiti.activity;

class NameSetter implements Runnable {
    final NameDialogClickListener parent;
    final String name;

    NameSetter(NameDialogClickListener parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    @Override
    public void run() {
        parent.activity.header.setName(name);
    }
}
