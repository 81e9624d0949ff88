/*
 * Returns the visibility flag of the first access entry whose control matches the given name, or
 * false when nothing matches.
 */
package com.ixsalin.clinisys.gouvernante.helper;

import com.ixsalin.clinisys.gouvernante.model.AccessFormUser;

import java.util.ArrayList;

public class Function {

    public static Boolean getAccessByControl(ArrayList<AccessFormUser> listAccess, String control) {
        try {
            for (int i = 0; i < listAccess.size(); i++) {
                // Matching ignores case, and with duplicate controls only the first entry in the
                // list counts.
                if (listAccess.get(i).getAccessFormUserPK().getControl().equalsIgnoreCase(control)) {
                    return listAccess.get(i).isVisible();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached when the list is empty or when a lookup throws, for example on a null list.
        return false;
    }

}
