/*
 * Holds an AccessFormUserPK key with two boolean flags, visible and personalise, set together by
 * the three-argument constructor or one by one through the setters.
 */
package com.ixsalin.clinisys.gouvernante.model;

public class AccessFormUser{

    /**
     * Protected rather than private, so subclasses and classes in this package can read or replace
     * the key without the setter; it stays null after the no-argument constructor.
     */
    protected AccessFormUserPK accessFormUserPK;
    /**
     * The explicit false is the same as the boolean default; personalise also starts false.
     */
    private boolean visible = false;
    private boolean personalise;
    
    public AccessFormUser() {
        super();
    }

    public AccessFormUser(AccessFormUserPK accessFormUserPK, boolean visible, boolean personalise) {
        this.accessFormUserPK = accessFormUserPK;
        this.visible = visible;
        this.personalise = personalise;
    }

    @Override
    public String toString() {
        // The key is printed through its own toString, or as null when unset.
        return "AccessMenuUser{" + "AccessFormUserPK=" + accessFormUserPK + ", visible=" + visible + ", personalise=" + personalise + '}';
    }

    public AccessFormUserPK getAccessFormUserPK() {
        return accessFormUserPK;
    }

    public void setAccessFormUserPK(AccessFormUserPK accessFormUserPK) {
        this.accessFormUserPK = accessFormUserPK;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isPersonalise() {
        return personalise;
    }

    public void setPersonalise(boolean personalise) {
        this.personalise = personalise;
    }


}
