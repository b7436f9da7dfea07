/*
 * Permission-capable form that takes the choiceJobFlag boolean and toggles logout visibility.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

public interface ToggleView extends BaseFormView {

    void setChoiceJobFlag(boolean b);

    void setLogoutVisible(boolean visible);
}
