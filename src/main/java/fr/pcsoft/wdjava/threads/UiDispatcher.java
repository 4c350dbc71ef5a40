package fr.pcsoft.wdjava.threads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import fr.pcsoft.wdjava.core.WDAction;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDObjetVisuel;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.core.util.WaitableTask;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

import java.util.LinkedList;

public class UiDispatcher {

	private static final String message = decodeChars(toChars(""));

	private static MainHandler mainHandler = null;

	static LinkedList<UiUpdateTask> pendingUpdates = null;

	/**
	 * Exécute une action dans le thread principal (thread des écrans), et poste
	 * l'action si l'appel n'est pas effectué au moyen du "Thread" UI. Cette
	 * fonction peut être appelée dans n'importe quel "Thread", et bloque le
	 * Thread appelant. Si une valeur retour spécifiée par l'action en cours
	 * d'exécution est disponible, la valeur sera utilisée pour la valeur retour
	 * de cette fonction.
	 * 
	 * @param pActionUI
	 *            L'action à exécuter dans le thread principal.
	 * @param pParams
	 *            Les paramètres utilisés par l'appel de l'action Windev.
	 * @return La valeur retour de l'action Windev
	 */
	public static WDObjet callFromAnyThread(WDAction pActionUI, WDObjet... pParams) {
		// Détecte si l'on doit accéder au UI thread
		WDObjet lReponse = null;
		if(isMainThread()) {
			// Exécution directe
			return WDCallback.call(pActionUI,pParams);
		}else {
			final WDCallback lCallBack = WDCallback.create(pActionUI,pParams.length, true);
			lReponse = (WDObjet) runOnMainAndWait(new CallbackTask(lCallBack, pParams));
			// Je rend un WDVoid pour ne pas se retrouver avec un NPE.
			if(lReponse == null) {
				lReponse = new WDVoid(pActionUI.toString());
			}
		}
		return lReponse;
	}

	/**
	 * Retourne le MainHandler de l'application
	 * 
	 * @return L'instance unique de MainHandler.
	 */
	public final static MainHandler getMainHandler() {
		if (mainHandler == null) {
			mainHandler = MainHandler.getMainHandler();
		}
		return mainHandler;
	}

	/**
	 * Execute le code du Runnable pris en paramètre dans le thread de l'ui.
	 * Cette méthode est bloquante pour le thread appelant, jusqu'à fin
	 * d'exécution du Runnable. La valeur de retour du Runnable sera placée par
	 * le thread principal et retournée au thread appelant.
	 * 
	 * @param pRunnable
	 *            Le Runnable à exécuter dans le thread qui a créé les
	 *            fenêtres/éditions. (Habituellement le thread principal)
	 * 
	 */
	@SuppressWarnings("unchecked")
	public static <T> T runOnMainAndWait(WaitableTask<T> pRunnable) {
		if (isMainThread()) {
			// Ce runnable ne nécessite pas la saisie de valeur, il suffit de
			// l'exécuter
			pRunnable.run();
			try {
				return pRunnable.getResult();

			} catch (Exception e) {
				WDErreurManager.handleThrowable(e);
			}
		} else {

			try {
				synchronized (pRunnable) {
					getMainHandler().postDelayed(pRunnable, 50);
					pRunnable.wait();
				}
				try {
					return pRunnable.getResult();

				} catch (Exception e) {
					WDErreurManager.handleThrowable(e);
				}
			} catch (InterruptedException e) {
				// Problème à la mise en attente, rien à faire, on se contente
				// de rendre
				// une valeur null
				return null;
			}
		}
		return null;
	}

	public final static void queueUiUpdate(WDChamp pChamp,
			WDObjet... paramWDObjets) {
		// Cas ou on nous demande de planifier une demande de MAJ sans préciser
		// de champ.
		if (pChamp == null) {
			pChamp = currentUiContext();
		}

		// Ignore toutes les demandes planifiées pour un champ absent ou libéré.
		if(pChamp == null || pChamp.isReleased()) {
			return;
		}
		
		// Vérifie l'existence d'une demande équivalente
		boolean lRequestNeeded = true;
		if (pendingUpdates == null) {
			pendingUpdates = new LinkedList<UiUpdateTask>();
		} else if (!pendingUpdates.isEmpty()) {
			for (UiUpdateTask lTodo : pendingUpdates) {
				if (UiUpdateTask.getTarget(lTodo) == pChamp && UiUpdateTask.getArgs(lTodo).length == paramWDObjets.length) {
					// La cible et le nombre de paramètres sont identiques,
					// reste à tester la valeur des paramètres
					int lParamLength = paramWDObjets.length;
					int i = 0;
					for (; i < lParamLength; i++) {
						WDObjet lParam = paramWDObjets[i];
						WDObjet lOldParam = UiUpdateTask.getArgs(lTodo)[i];
						if (lParam == null || lOldParam == null){
							break;
						}
						if(!lParam.isEvaluable() || !lOldParam.isEvaluable()) {
							break;
						}
						// Les paramètres sont différents, cette demande n'est
						// pas la même.
						if(!lParam.opEgal(lOldParam)) {
							break;
						}
					}
					// On est jamais sorti, tout est égal
					if (i >= lParamLength) {
						// Impossible de rajouter cette demande, il y a déjà le
						// champ en question en attente d'MAJ.
						lRequestNeeded = false;
						break;
					}
				}
			}
		}
		if (lRequestNeeded) {
			// Mémorise la demande
			UiUpdateTask lRequest = new UiUpdateTask(pChamp, paramWDObjets);
			pendingUpdates.add(lRequest);
			getMainHandler().post(lRequest);
		}
	}


	/**
	 * Exécute le runnable spécifié le plus rapidement possible dans le UI
	 * Thread.
	 */
	public static void post2(Runnable pRunnable) {
		postRunnable(pRunnable, false);
	}

	public static void postDelayed2(Runnable pRunnable, long pDelay) {
		if (pDelay <= 0) {
			runNow(pRunnable);
			return;
		}
		getMainHandler().postDelayed(pRunnable, pDelay);
	}
	
	/**
	 * Poste un runnable dans le thread principal. Si pFrontQueue est à vrai, le
	 * runnable sera placé en tête de la file de messages.
	 * 
	 * @param pRunnable
	 *            Le runnable à exécuter
	 * @param pFrontQueue
	 *            Si vrai, le runnable sera placé en tête de la file de messages.
	 */
	public static void postRunnable(Runnable pRunnable, boolean pFrontQueue) {
		final Handler lHandler = getMainHandler();
		Message lMsg = Message.obtain(lHandler, pRunnable);
		lMsg.what = 1108;
		if (pFrontQueue) {
			lHandler.sendMessageAtFrontOfQueue(lMsg);
		} else {
			lHandler.sendMessageDelayed(lMsg, 0);
		}
	}

	/**
	 * Met à jour immédiatement les propriétés du champ spécifié.
	 * <p>
	 * <b>Attention</b> doit être appelé du thread principal !
	 * </p>
	 * 
	 * @param pChamp
	 *            Le champ à mettre à jour
	 * @param pModifProp
	 *            Les propriétés à mettre à jour
	 */
	public final static void updateUiNow(WDChamp pChamp, WDObjet... pModifProp) {
		// Quand je passe par cette fonction, je dois vérifier que je sois bien
		// dans le thread principal sinon erreur.
		if (!isMainThread()) {
			WDErreurManager.raiseError(MessageBundle.getMessage(message));
		}
		if (pChamp == null) {
			pChamp = currentUiContext();
		}
		if(pChamp != null && !pChamp.isReleased()) {
			pChamp.updateUI_WL(pModifProp);
		}
	}

	/**
	 * Demande à exécuter le runnable immédiatement dans le UI Thread.
	 * <p>
	 * Si l'on est déjà dans le UI Thread, alors c'est le thread appelant qui
	 * exécutera le runnable.
	 * </p>
	 * 
	 * @param pRunnable
	 *            Le runnable à exécuter.
	 */
	public static void runNow(Runnable pRunnable) {
		if (isMainThread())
			pRunnable.run();
		else
			getMainHandler().post(pRunnable);
	}

	/**
	 * Détermine si le thread appelant est dans le thread de l'UI Thread.
	 * 
	 * @return True si le thread courant est le UI Thread sinon false.
	 */
	public final static boolean isMainThread() {
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}
	
	/**
	 * Retourne le contexte UI actuel
	 * <p>A n'utiliser que dans les traitements de l'ui thread,
	 * sinon le résultat n'a aucun sens.</p>
	 * @return Le champ correspondant au contexte en cours ou null si non 
	 * trouvé.
	 */
	private final static WDChamp currentUiContext() {
		final WDChamp lChamp;
		WDContexte lContexteCourant = WDAppelContexte.getContexte();
		if(lContexteCourant.getLinkedObject() != null) {
			lChamp = lContexteCourant.getLinkedObject() instanceof WDChamp ? (WDChamp) lContexteCourant.getLinkedObject() : null;
		} else {
			// Le UiThread ? récupération depuis le thread d'origine.
			Thread lCurrent = Thread.currentThread();
			if (lCurrent instanceof ContextThread) {
				final UiContext lUiContext = ((ContextThread) lCurrent).getUiContext();
				lChamp = (lUiContext instanceof WDChamp) ? (WDChamp) lUiContext : null;
			} else {
				// Depuis le contexte ?
				WDFenetre lFenetre = lContexteCourant.getCurrentWindow();
				if(lFenetre != null) {
					WDObjetVisuel lFenetreCtrl = lFenetre; 
					lChamp = lFenetreCtrl != null && lFenetreCtrl instanceof WDChamp ? (WDChamp) lFenetreCtrl : null;
				} else {
					lChamp = null;
				}
			}
		}
		return lChamp;
	}

	private static String decodeChars(char[] encodedChars) {
		int length = encodedChars.length;
		for (int i = 0; i < length; i++) {
			encodedChars[i] = (char) (encodedChars[i] ^ (i % 5 == 0 ? 57 : (i % 5 == 1 ? 101 : (i % 5 == 2 ? 88 : (i % 5 == 3 ? 67
					: 5)))));
		}
		return new String(encodedChars).intern();
	}

	private static char[] toChars(String encodedString) {
		char[] encodedChars = encodedString.toCharArray();
		if (encodedChars.length < 2) {
			encodedChars[0] = (char) (encodedChars[0] ^ 5);
		}
		return encodedChars;
	}

}
