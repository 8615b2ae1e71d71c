/*
 * Small stand-in for the MaterialShowcaseView library (uk.co.deanwild.materialshowcaseview), written for this
 * project (stubs/): told when a showcase overlay appears and when the user dismisses it.
 */
package uk.co.deanwild.materialshowcaseview;

public interface IShowcaseListener {
    void onShowcaseDisplayed(MaterialShowcaseView showcaseView);

    void onShowcaseDismissed(MaterialShowcaseView showcaseView);
}
