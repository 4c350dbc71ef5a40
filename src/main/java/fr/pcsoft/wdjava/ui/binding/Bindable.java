/*
 * Declares the contract a list control's binding meets, in addition to scrolling and navigation:
 * item and column updates, edit and delete permissions, read-only and multi-select flags, display
 * refresh, flushing and the kind of source behind it. release() forwards to close(), so an
 * implementer frees resources in one place, and navigation info is null unless overridden.
 */
package fr.pcsoft.wdjava.ui.binding;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.BindingSource;
import fr.pcsoft.wdjava.core.binding.Navigable;
import fr.pcsoft.wdjava.core.binding.NavigationInfo;
import fr.pcsoft.wdjava.ui.scroll.ScrollController;

public interface Bindable<T> extends ScrollController, Navigable<T> {
    public void updateItem(int index, int column, boolean refresh);
    public void updateColumn(int column, boolean visible, boolean refresh);
    public void setModified(boolean modified);
    public boolean isItemVisible(int index, int column);
    public boolean acceptsValue(WDObjet value);
    public boolean canEdit(int index);
    public boolean canDelete(int index);
    public boolean isReadOnly();
    public boolean isMultiSelect();
    public void refreshDisplay();
    public BindingSource getParent();
    public void flush();
    // Releasing a list binding closes it
    public default void release() {
        close();
    }
    // A list bound to a variable keeps no navigation info
    public default NavigationInfo getNavigationInfo() {
        return null;
    }
}
