package app.consent.core.tracking;

/**
 * One thing the user did in the consent dialogs, by code: 2 banner closed, 3 banner allow all, 4 banner reject all,
 * 5 preference centre opened, 6 preference centre closed, 8 allow all, 9 reject all, 10 confirm, 12 vendor list
 * opened, 13 vendor list closed, 14 vendor list confirmed.
 */
public class ConsentAction {

    public final int type;

    public ConsentAction(int type) {
        this.type = type;
    }
}
