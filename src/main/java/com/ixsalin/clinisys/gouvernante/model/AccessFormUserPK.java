package com.ixsalin.clinisys.gouvernante.model;

/**
 * Key of an AccessFormUser: the module, the user (or group), the form and the control on that
 * form.
 */
public class AccessFormUserPK {
    /**
     * Only control can be read back. module, user and form have setters only.
     */
    private String module;
    private String user;
    private String form;
    private String control;

    public void setModule(String module) {
        this.module = module;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getControl() {
        return control;
    }

    public void setControl(String control) {
        this.control = control;
    }
}
