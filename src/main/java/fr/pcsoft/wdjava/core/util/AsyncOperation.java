package fr.pcsoft.wdjava.core.util;

import android.os.Handler;
import android.os.Message;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exception.WDException2;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.threads.UiDispatcher;
import fr.pcsoft.wdjava.ui.widget.WaitDialog;
import fr.pcsoft.wdjava.ui.widget.WaitMessageState;

/**
 * Classe générique permetant de réaliser des traitements de manière asynchrone.<br>
 * Un gestion automatique du message d'attente peut être déléguee automatiquement a cette clase lors d'un appel a execute
 * si le mode d'attente le permet (signature de execute)<br>
 * Le code du traitement doit appeler la méthode finish une fois le travail terminé
 * 
 * @param <Slot>
 *            Le type d'objet/donnée retourne par le traitement
 */
public abstract class AsyncOperation<Slot> {

	private static final String messageKey=decode( toChars(  "" ) );
	
	/**
	 * Drapeau de notification.<br>
	 * Si présent, un message d'attente est affiché pendant l'attente de la fin du traitement
	 */
	public static final int FLAG_NOTIFY_UI    = 1;
	/**
	 * Drapeau d'exception.<br>
	 * Si présent, une exception est levée si le traitement n'est pas terminé à l'issue de l'attente.
	 */
	public static final int FLAG_REQUIRE_RESULT = 2;

	/**
	 * Flaggeur indiquant si le traitement est fait ssur la thread d'IHM ou pas
	 */
	private final boolean onUiThread;
	/**
	 * Id du message de synchro envoyé par la méthode finish.<br>
	 */
	private int           messageId   = -1;
	/**
	 * Positionne lorsque le travail est annule ou termine.
	 */
	private boolean       cancelled   = false;

	/**
	 * Erreur qui s'est produite lors du traitement. 
	 */
	private Exception     error       = null;

	/**
	 * Résultat du traitement 
	 */
	private Slot          result      = null;

	/**
	 * Lien vers le handler a utiliser pour confirmer la terminaison du traitement
	 */
	private Handler       handler     = null;

	/**
	 * Drapeau indiquant si le traitement a ete abandonne
	 */
	private boolean abandoned=false;
	
	public AsyncOperation() {
		this.onUiThread = UiDispatcher.isMainThread();
	}

	/**
	 * Méthode executee en debut de méthode execute pour initialiser certaines variable d'objet.
	 */
	protected void onBeforeExecute() {
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Méthode a surcharger pour effectuer le traitement asynchrone.<br>
	 * On peut ignorer le champ isCancelled, mais on peut aussi considerant sa valeur.<br>
	 * <p>
	 * <b>IMPORTANT</b> : si ce traitement est annule, exception ou terminaison normale on doit appeler la méthode finish
	 * pour transmettre le résultat/exception si necessaire
	 * </p>
	 */
	protected abstract void process();

	protected void markCancelled() {
		cancelled = true;
	}


	/**
	 * Methode qui notifie la fin du traitement. Elle doit etre appelee par la tâche en arriere plan<br>
	 * Si le traitement a été abandonné, l'éventuelle erreur est transmise au gestionnaire d'erreurs,
	 * sinon un message de fin est envoyé au handler.
	 */
	public void finish() {
		if( !isCancelled() ) {
			if( abandoned ) {
				if( error!=null ) {
					WDErreurManager.reportError( (Throwable) error );
				}
				markCancelled();
			} else {
				markCancelled();
				Handler h = handler != null ? handler : MessageDispatcher.obtainHandler();
				Message.obtain( h, messageId ).sendToTarget();
			}
		}
	}

	protected void setError(Exception e) {
		this.error = e;
	}

	/**
	 * Notifie un échec du traitement : l'erreur est mémorisée puis le rappel est posté sur le handler.
	 */
	public final void fail( Exception e ) {
		setError( e );
		Handler h = handler != null ? handler : UiDispatcher.getMainHandler();
		h.post( new CallbackRunnable( this ) );
	}

	/**
	 * Notifie la fin du traitement : le résultat est mémorisé puis le rappel est posté sur le handler.
	 */
	public void deliver( Slot result ) {
		setResult( result );
		Handler h = handler != null ? handler : UiDispatcher.getMainHandler();
		h.post( new DelegatingRunnable( this ) );
	}

	protected final void setResult( Slot res ) {
		this.result = res;
	}
	
	/**
	 * @return le résultat du traitement
	 */
	public final Slot getResult() {
		return result;
	}

	public final void start() throws Exception {
		// aucune gestion de message d'attente
		execute(0, "", 0 );
	}
	
	/**
	 * Méthode qui lance le traitement et attend sa fin. Elle se charge de l'affichage du message d'attente.<br>
	 * Si le drapeau {@link AsyncOperation#FLAG_NOTIFY_UI} est présent, un message d'attente est affichee<br>
	 * 
	 * @param flags
	 *            drapeaux
	 * @param message
	 *            le message de traitement
	 * @param timeout
	 *            délais maximum pour la terminaison du traitement
	 * @throws Exception
	 *             l'erreur survenue pendant le traitement, ou si le drapeau {@link AsyncOperation#FLAG_REQUIRE_RESULT}
	 *             est présent et que le traitement n'est pas terminé
	 */

	public final void execute(int flags, String message, int timeout) throws Exception {
		boolean notif = false;
		if( timeout < 0 ) {
			timeout = 0;
		}
		onBeforeExecute();
		final boolean traitementUI = onUiThread;
		try {
			if( !traitementUI ) {
				handler = MessageDispatcher.obtainHandler();
			}
			// on execute la tache
			process(); 
			if( !cancelled ) {
				messageId = MessageDispatcher.nextMessageId();
				if( ( flags & FLAG_NOTIFY_UI ) == FLAG_NOTIFY_UI && traitementUI && ( !WaitMessageState.isSuppressed() ) && ( !WDAppManager.isUiUnavailable() ) ) {
					notif = true;
				}
				if( notif ) {
					if( message.equals( "" ) ) {
						// message par défaut : titre suivant du projet
						message = WDProjet.getInstance().getTitreSuivant();
						if(message==null) {
							message="";
						}
					}
					WaitDialog.getInstance().pushMessage(message, false);
				}
				// on attend l'execution de la tache
				MessageDispatcher.flushMessages( timeout, messageId, 3, null );
				if(  notif ) {
					WaitDialog.getInstance().popMessage();
				}
			}
		} catch( final Exception e ) {
			setError( e );
		}
		try {
			// on transmet l'erreur du traitement
			if( error != null ) {
				throw error;
			}
			// si la tache n'est pas terminee et qu'un resultat est exige
			if( !cancelled && ( flags & FLAG_REQUIRE_RESULT ) == FLAG_REQUIRE_RESULT ) {
				// on leve une exception
				throw new WDException2( MessageBundle.getMessage( messageKey ) );
			}
		} finally {
			if( !cancelled ) {
				markCancelled();
			}
		}
	}

	public final void abandon() {
		this.abandoned = true;
		// on initialiser l'objet avant le bon déroulement du boulot
		onBeforeExecute();
		process();
	}
	
	private static String decode(char[] data) {
		for (int i = 0, size = data.length; size > i; i++) {
			data[i] = (char) ( (int) data[i] ^ (int) ( ( 0 == ( i % 5 ) ) ? 115 : ( 1 == ( i % 5 ) ) ? 39 : ( 2 == ( i % 5 ) ) ? 66 : ( 3 == ( i % 5 ) ) ? 106 : 84 ) );
		}
		return new String( data ).intern();
	}

	private static char[] toChars(String data) {
		char[] chars = data.toCharArray();
		if( chars.length < 2 ) {
			chars[ 0 ] ^= 84;
		}
		return chars;
	}
	
}
