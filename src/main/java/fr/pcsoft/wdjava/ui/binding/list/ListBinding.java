package fr.pcsoft.wdjava.ui.binding.list;

import fr.pcsoft.wdjava.core.CoreHelper;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.BindingPath;
import fr.pcsoft.wdjava.core.binding.BindingSlot;
import fr.pcsoft.wdjava.core.binding.BindingSource;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.types.collection.WDCollection;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.PCodeControl;
import fr.pcsoft.wdjava.ui.binding.Bindable;
import fr.pcsoft.wdjava.ui.champs.BindableListControl;

/**
 * @Description : Définir une liaison de liste
 */
public class ListBinding implements Bindable<WDCollection> {

    private static final String[] strings = new String[]{
            decodeText(prepareChars("")),
            decodeText(prepareChars("")),
            decodeText(prepareChars("")),
            decodeText(prepareChars("")),
            decodeText(prepareChars("")),
            decodeText(prepareChars("")),
    };

    /// \brief Nom de la source de donnée (issue des liaisons)
    private String sourceName                  = null;
    /// \brief Collection qui servira d'alimentation à la liaison
    private WDCollection collection            = null;
    private         int     boundCount         = 0;
    private         long    itemCount          = 0;
    ///\brief Valeur "dirty" de la source de donnée : Saurra-t-on si les données ont été modifiées ou pas
    private         boolean dirty              = false;
    /// \brief composant graphique associée à la liaison
    private         BindableListControl control ;


    /**
     * @param control - champ liste alimenté par la liaison
     * @param collectionName - nom de la collection source
     */
    public ListBinding(BindableListControl control, String collectionName ) {
        this.control      = control;
        this.sourceName  = collectionName;
    }

    // Décodage XOR d'une chaîne chiffrée
    private static String decodeText(char[] chArray) {
        int length = chArray.length;
        for (int i = 0; length > i; i++) {
            char c = chArray[i];
            int i2 = 1;
            switch (i % 5) {
                case 0:
                    i2 = 31;
                    break;
                case 1:
                    i2 = 53;
                    break;
                case 2:
                    i2 = 51;
                    break;
                case 3:
                    i2 = 6;
                    break;
                case 4:
                    i2 = 85;
                    break;
            }
            chArray[i] = (char) (i2 ^ c);
        }
        return new String(chArray).intern();
    }

    private static char[] prepareChars(String s) {
        char[] chArray = s.toCharArray();
        if (chArray.length < 2) {
            chArray[0] = (char) (chArray[0] ^ 'U');
        }
        return chArray;
    }

    /**
     * @Description : Résoudre un chemin Binding
     *
     * @param bindingPath
     * @return - résultat de la résolution
     */
    @Override
    public WDObjet resolveBinding(fr.pcsoft.wdjava.core.binding.Bindable bindingPath ) {
        if (bindingPath instanceof BindingPath) {
            BindingSlot bindingSlot = ((BindingPath) bindingPath).getStep(0);
            if (bindingSlot != null && bindingSlot.getTarget() == this.collection) {
                WDObjet element = this.collection.getElementAt(this.boundCount);
                if (element != null) {
                    try {
                        return bindingSlot.resolve(element);
                    } catch (WDException e) {
                        throw e;
                    }
                }
            }
        }
        return fr.pcsoft.wdjava.core.binding.Bindable.PLACEHOLDER;
    }

    /**
     * @param id
     * @Description : Reconstruire les éléments liés de la liste
     */
    @Override
    public void setPosition(int id ) {
        this.control.removeAllBindingItem();
        refresh();
        flush();
    }

    @Override
    public void updateItem(int index, int column, boolean refresh) {
    }

    @Override
    public void updateColumn(int column, boolean visible, boolean refresh) {
    }

    /**
     * @Description : Déclencher le traitement PCode 14 si le nom correspond, puis reconstruire la liste
     *
     * @param name
     */
    @Override
    public void setName(String name ) {
        try {
            if (name.equalsIgnoreCase(strings[1])) {
                ((PCodeControl) this.control).appelPCode(14);
            }
        } catch (WDException e) {
            throw e;
        }
        setPosition(0);
    }

    @Override
    public void setModified(boolean modified) {

    }

    /**
     * @return - l'état "dirty" de la liaison
     */
    @Override
    public boolean isValid() {
        return this.dirty;
    }

    /**
     * @param index
     * @param column
     * @return - toujours faux
     */
    @Override
    public boolean isItemVisible(int index, int column) {
        return false;
    }

    /**
     * @param wdObjet
     * @return  - toujours faux
     */
    @Override
    public boolean acceptsValue(WDObjet wdObjet ) {
        return false;
    }

    /**
     * @param position
     * @Description : Récupérer un élément à une position de ma liste
     *
     * @return - l'objet à la position donnée
     */
    @Override
    public Object getItem(int position ) {

        Object obj = null;

        int nb = this.control.getItemCount();
        if (position >= 0 && position < nb) {
                try {
                    obj = this.control.getItemAt(position);
                } catch (WDException e) {
                    throw e;
                }
        } else {
            try {
                if (this.control.getItemCount() == 0) {
                    WDErreurManager.reportError(MessageBundle.getMessage(strings[5]) + "\n" + MessageBundle.formatMessage(strings[2], this.control.getName(), String.valueOf(CoreHelper.toDisplayIndex(position))));
                }
            } catch (WDException e) {
                throw e;
            }
            WDErreurManager.reportError(MessageBundle.formatTitle(strings[3], this.control.getName()) + "\n" + MessageBundle.formatMessage(strings[4], CoreHelper.toDisplayIndex(position) + "", this.control.getName(), "", nb + ""));
        }

        return obj;
    }

    /**
     * @Description : Positionner la variable de scrolling
     *
     * @param position
     * @param page
     */
    @Override
    public void setScrollPosition(int position, int page) {

    }

    /**
     * @Description : Position de l'ascenseur animé
     *
     * @param location
     * @param animate
     */
    @Override
    public void setScrollPositionAnimated(int location, boolean animate) {

    }


    /**
     * @Description : Résoudre la collection source à partir de son nom
     *
     * @param label
     */
    @Override
    public void setLabel(String label ) {
        try {
            if (this.collection != null) {
                clearAll();
                this.collection = null;
            }
        } catch (WDException e) {
            throw e;
        }

        if (!StringUtils.isEmpty(label)) {
            String label2 = label.trim();
            if (label2.startsWith("")) {
                label2 = label2.substring(1);
            }
            WDObjet wdObjet = WDIndirection.get2(label2, 5);
            if (wdObjet != null) {
                try {
                    this.collection = wdObjet.checkType(WDCollection.class);
                    if (this.collection == null) {
                        WDErreurManager.reportError(MessageBundle.formatMessage(strings[0], label2,
                                this.control.getName()));
                    }
                } catch (WDException e) {
                    throw e;
                }
            }
        }

    }

    /**
     *  @Description : Obtenir le nom de la source de données de la liaison
     *
     * @return  - le nom de la source
     */
    @Override
    public String getLabel() {
        return this.sourceName;
    }

    /**
     *  @Description : Type de source de la liaison : mémoire
     *
     * @return
     */
    @Override
    public BindingSource getParent() {
        return BindingSource.MEMORY;
    }


    /**
     * @Description : Définir si la valeur de mon objet de raccordement a été modifiée
     *
     * @param set - nouvel état de modification
     */
    public final void setDirty(boolean set) {
        this.dirty = set;
    }


    /**
     * @Description : Initialiser la liaison : résoudre la source puis remplir la liste
     *
     * @throws WDException
     */
    @Override
    public void validate() throws WDException {
        try {
            setLabel(this.sourceName);
            if (this.collection != null) {
                this.control.initLiaisonsBinding();
                refresh();
                flush();

            }
        } catch (WDException e) {
            throw e;
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public boolean canEdit(int index) {
        return false;
    }

    @Override
    public boolean canDelete(int index) {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public int size() {
        return getCount();
    }

    /**
     * @Description : Réinitialiser le nombre d'éléments liés
     */
    @Override
    public void clearAll() {
        this.boundCount=0;
    }

    /**
     *  @Description : Récupérer la taille de ma liste
     *
     * @return - le total des éléments dans la liste
     * @throws WDException
     */
    @Override
    public int getCount() {
        try {
            return  this.collection != null ? (int)this.collection.getSize() : 0  ;
        } catch (WDException e) {
            throw e;
        }
    }

    /**
     * @Description : Rafraichir les informations de ma liaison
     *
     * @throws WDException
     */
    @Override
    public void refresh() {
        try {
            if (this.collection != null) {
                this.itemCount = this.collection.getSize();
            }
        } catch (WDException e) {
            throw e;
        }
    }

     @Override
     public void refreshDisplay(){

     }
    /**
     *  @Description : Fermer la liaison et libérer ses références
     */
    @Override
    public void close() {
        this.collection = null;
        this.control     = null;
        this.sourceName  = null;
    }

    /**
     * @Description : Vérifier si la liaison est ouverte
     *
     * @return - vrai si la liaison est ouverte
     * @throws WDException
     */
    @Override
    public boolean isOpen() {
        try {
            return this.collection!= null;
        } catch (WDException e) {
            throw e;
        }
    }

    /**
     *  @Description : Ajouter à la liste un élément lié par élément de la collection
     */
    @Override
    public void flush() {
        if (this.collection != null) {
            int bindingItemIndex = this.control.getItemCount();
            this.boundCount = 0;
            for (long i = 0; i < itemCount; i++) {
                this.control.addBindingItem(bindingItemIndex);
                this.boundCount++;
                bindingItemIndex++;
            }
        }

    }

    /**
     * @Description : Obtenir la donnée véhiculée par le composant binding
     *
     * @return
     */
    @Override
    public WDCollection getValue() {
        return this.collection;
    }


    /**
     * @Description : Savoir si la collection est en lecture seule (pas de modification)
     *
     * @return -
     */
    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public boolean isMultiSelect() {
        return false;
    }

}
