package consent.sdk.internal.core.ui;

/**
 * Told by a dialog what closed it: 1 consent saved, 2 preference centre closed, 3 vendor list closed.
 */
public interface ActionListener {

    void onAction(int action);
}
