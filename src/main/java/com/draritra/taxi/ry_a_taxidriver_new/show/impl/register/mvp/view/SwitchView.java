/*
 * Step actions: submit, and set the choiceJobFlag boolean.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view;

public interface SwitchView extends BaseStepView {

    void submit();

    void setChoiceJobFlag(boolean choiceJobFlag);
}
