package fr.pcsoft.wdjava.threads;

import fr.pcsoft.wdjava.core.WDAction;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.service.WDServiceLocal;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.fenetre.WindowConfig;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ThreadRegistry {

	public static final int FLAG_CALL_HOOK = 1;
	public static final int FLAG_NOT_BOUND = 2;
	public static final int FLAG_DEFER_START = 4;

	private static HashMap semaphores = null;
	private static HashMap events = null;
	private static HashMap channels = null;
	private static HashMap threadsByName = null;

	public static final String EMPTY_NAME = "";

	/**
	 * Nom réservé, refusé comme nom de thread.
	 */
	private static final String DEFAULT_NAME = decodeChars(toChars(""));
	public static final String DEFAULT_THREAD_NAME = decodeChars(toChars(""));
	/**
	 * Préfixe réservé, refusé en début de nom de thread.
	 */
	private static final String RESERVED_PREFIX = decodeChars(toChars(""));
	/**
	 * Les messages utilisés pour le débug et les exceptions.
	 */
	private final static String[] messages = {
			decodeChars(toChars("")),
			decodeChars(toChars("")),
			decodeChars(toChars("")),
			decodeChars(toChars("")),
			decodeChars(toChars("")),
			decodeChars(toChars("")),
			decodeChars(toChars("")),
			decodeChars(toChars("")) };

	public static final Object LOCK = new Object();

	static {
		// Écoute les évènements du projet
		WDProjet.getInstance().ajouterEcouteurProjet(new ProjectListener());
	}

	public static synchronized WDThread startThread(final String pName, WDCallback pCallback, WDObjet[] pParams, final int pFlags, final int pPriority, long pStackSize) throws IllegalArgumentException {
		final String lName = normalizeName(pName);
		if(!isValidName(lName)) {
			throw new IllegalArgumentException(MessageBundle.formatMessage(messages[5], pName));
		}
		if (threadsByName == null) {
			threadsByName = new HashMap();
		} else {
			// Vérifie si un thread du même nom existe déjà
			if (threadsByName.containsKey(lName)) {
				throw new IllegalArgumentException(MessageBundle.formatMessage(messages[0], pName));
			}
		}

		DebugLog.check(pPriority >= Thread.MIN_PRIORITY, messages[3]);

		// Traitement du paramètre non bloquant
		WDParametre.traiterParametreTraitementNonBloquant(pParams);

		final WDThread lThread = new CallbackThread(pName, pPriority, pStackSize, pCallback, pParams);
		lThread.setState(1);

		if ((pFlags & FLAG_CALL_HOOK) > 0) {
			Class lThreadHook = null;
			try {
				// Il se peut qu'il ne soit pas inclus dans l'apk.
				lThreadHook = Class.forName(messages[2]);
			} catch (ClassNotFoundException e) {
				DebugLog.log(messages[4]);
			}

			if (lThreadHook != null) {
				// réflexion pour appeler le "hook"
				try {
					Method lMethode = lThreadHook.getMethod(messages[1], ContextThread.class);
					lMethode.invoke(null, lThread);

				} catch (Exception e) {
					WDErreurManager.reportError(e);
				}
			}
		}

		// Enregistre la thread dans la table
		threadsByName.put(lName, lThread);
		// Notifie le projet de la création du thread
		WDProjet.getInstance().notifCreationThreadWLSecondaire();

		// Identifie l'objet propriétaire du thread
		Object lContext = pCallback.getOwner();
		if ((pFlags & FLAG_NOT_BOUND) <= 0 && lContext != null && lContext instanceof WindowConfig) {
			// Le propriétaire est une fenêtre, j'y enregistre le thread.
			((UiContext) lContext).enregistrerThread(lThread);
			lThread.setOwnerContext((UiContext) lContext);
			if ((pFlags & FLAG_DEFER_START) == 0) {
				lThread.launch();
			}
		} else {
			// Enregistre le thread dans le service local,
			// sinon on démarre le thread immédiatement.
			WDServiceLocal lService = WDProjet.getInstance().getServiceLocal(true);
			if(lService != null) {
				lService.registerThread(lThread);
			} else {
				lThread.launch();	
			}			
		}

		return lThread;
	}
	
	/**
	 * Démarre un nouveau thread pour le handle indiqué.
	 */
	public static WDThread startThreadForHandle(String pName, WDAction pHandle, WDObjet[] pParams, int pThreadFlags, int pPriority, long pStackSize) throws IllegalArgumentException {
		return startThread(pName, WDCallback.createCallback(pHandle, pParams!=null?pParams.length:0), pParams, pThreadFlags, pPriority, pStackSize);
	}
	
	

	/**
	 * Crée et insère un nouveau sémaphore dans la table des sémaphores système.
	 * 
	 * @param pName Nom du sémaphore
	 * @return Le sémaphore créé.
	 * @throws IllegalArgumentException Un sémaphore du même nom existe déjà.
	 */
	public static Semaphore getOrCreateSemaphore(String pName, boolean pRecursif, boolean pMultiple) throws IllegalArgumentException {
		final String lName = normalizeName(pName);
		Semaphore lSem;
		final Map lMap = getSemaphoreMapLocked();
		synchronized (lMap) {
			if (lMap.containsKey(lName)) {
				throw new IllegalArgumentException(MessageBundle.formatMessage(messages[6], pName));
			}
			// Création et insère dans la table
			lSem = new Semaphore(pRecursif, pMultiple);
			lMap.put(lName, lSem);
		}
		return lSem;
	}

	/**
	 * Crée et insère un nouveau canal dans la table des canaux système.
	 * 
	 * @param pName Nom du canal
	 * @return Le canal créé.
	 * @throws IllegalArgumentException Un canal du même nom existe déjà.
	 */
	public static Channel getOrCreateChannel(String pName, int pAllowedSlotInQueue, int pPriority) throws IllegalArgumentException {
		final String lName = normalizeName(pName);
		Channel lChannel;
		final Map lMap = getSemaphoreMap();
		synchronized (lMap) {
			if (lMap.containsKey(lName)) {
				throw new IllegalArgumentException(MessageBundle.formatMessage(messages[7], pName));
			}
			// Création et insère dans la table
			lChannel = new Channel(pAllowedSlotInQueue, pPriority);
			lMap.put(lName, lChannel);
		}
		return lChannel;
	}

	public static Event findSemaphore(String pName, boolean pCreer) {
		final Map lMap = getEventMap();
		final Event lEvent;
		synchronized (lMap) {
			lEvent = (Event) lMap.get(normalizeName(pName));
			if(lEvent == null && pCreer) {
				return getOrCreateEvent(pName);
			}
		}
		return lEvent;
	}

	private static final synchronized Map getSemaphoreMap() {
		if (events == null) {
			events = new HashMap();
		}
		return events;
	}

	/**
	 * Interromps tous les threads enregistrés.
	 * 
	 * @param pKillTime
	 *            Délai transmis à chaque thread.
	 */
	public static synchronized void interruptAll(final int pKillTime) {
		if (threadsByName != null) {
			final Object[] lNames = threadsByName.values().toArray();
			// Déclenche l'ordre d'interruption pour tous les processus
			WDThread lThread;
			for (int i = 0; i < lNames.length; i++) {
				lThread = (WDThread) lNames[i];
				if (lThread != null) {
					lThread.requestStop(pKillTime);
				}
			}
		}
	}

	/**
	 * Supprime le WDThread spécifié de la liste des Threads system.
	 */
	public static synchronized void unregisterThread(final WDThread pThread) {
		// Supprime la référence éventuelle dans le UI Context
		if (pThread.getOwnerContext() != null) {
			pThread.getOwnerContext().supprimerThread(pThread);
		}
		final String lName = normalizeName(pThread.getThreadName());
		if (threadsByName != null) {
			threadsByName.remove(lName);
		}
	}

	/**
	 * Supprime un sémaphore de la liste.
	 * @param pName Nom du sémaphore
	 */
	public static void removeSemaphore(String pName) {
		final Map lMap = getSemaphoreMapLocked();
		Semaphore lSem;
		synchronized (lMap) {
			lSem = (Semaphore) lMap.remove(normalizeName(pName));
		}
		if (lSem != null) {
			// L'objet sémaphore est marqué comme libéré.
			lSem.release();
		}
	}

	/**
	 * Bloque le thread appelant jusqu'à ce que le thread spécifié meure ou que
	 * le timeout soit atteint. Si timeout est égal à 0, cela signifie qu'il
	 * n'y a pas de limite de temps (méthode bloquante).
	 */
	public static boolean joinThread(WDThread pThread, int pTimeout) throws InterruptedException {
		if (pTimeout >= 0) {
			// Variable servant à mémoriser l'heure de début
			long lTemps = System.currentTimeMillis();
			// Attend la mort ou le timeout
			pThread.join(pTimeout);
			return (pTimeout <= 0 || (System.currentTimeMillis() - lTemps) < pTimeout);
		}
		pThread.join();
		return true;
	}

	/**
	 * Provoque l'attente synchronisée sur l'objet spécifié.
	 */
	public static boolean waitOn(Object pThread, int pTimeout) throws InterruptedException {
		synchronized (pThread) {
			if (pTimeout >= 0) {
				if(pTimeout == 0) {
					// synchronisation immédiate
					return false;
				} else {
					// Variable servant à mémoriser l'heure de début
					long lTemps = System.currentTimeMillis();
					// Attend la mort ou le timeout
					pThread.wait(pTimeout);
					return pTimeout <= 0 || (System.currentTimeMillis() - lTemps) < pTimeout;
				}
			} else {
				pThread.wait();
				return true;
			}
		}

	}

	/**
	 * Recherche le sémaphore associé à un nom et le crée si demandé.
	 * @param pName Le nom du sémaphore
	 * @param pCreer Si vrai, le sémaphore est créé s'il n'existe pas
	 * @param pMultiple (Non utilisé sur WDJava)
	 */
	public static Semaphore getOrCreateSemaphoreNamed(String pName, boolean pCreer, boolean pMultiple) {
		Semaphore lSem;
		final Map lMap = getSemaphoreMapLocked();
		synchronized (lMap) {
			lSem = (Semaphore) lMap.get(normalizeName(pName));
			if(lSem == null && pCreer) {
				// Création et insère dans la table
				lSem = getOrCreateSemaphore(pName, true, pMultiple);
			}
		}
		return lSem;
	}

	/**
	 * Crée si demandé un canal associé à un nom. 
	 */
	public static Channel getOrCreateChannelNamed(String pName, boolean pCreate) {
		Channel lChannel;
		final Map lMap = getSemaphoreMap();
		synchronized (lMap) {
			lChannel = (Channel) lMap.get(normalizeName(pName));
			if(lChannel == null && pCreate) {
				// Création et insère dans la table
				lChannel = getOrCreateChannel(pName, 1, 0);
			}
		}
		return lChannel;
	}

	/**
	 * Insère un nouvel évènement ou récupère l'évènement existant.
	 * @param pName Nom de l'évènement
	 * @return L'évènement inséré ou récupéré.
	 */
	public static Event getOrCreateEvent(String pName) {
		pName = normalizeName(pName);
		Event lEvent;
		final Map lMap = getEventMap();
		synchronized (lMap) {
			if (lMap.containsKey(pName)) {
				lEvent = (Event) lMap.get(pName);
			} else {
				// Création et stockage de l'évènement
				lEvent = new Event();
				lMap.put(pName, lEvent);
			}
		}
		return lEvent;
	}

	/**
	 * Obtient la table associant un nom d'évènement à son instance Event.
	 */
	private static final synchronized Map getEventMap() {
		if (channels == null) {
			channels = new HashMap();
		}
		return channels;
	}

	/**
	 * Initie la mise en suspend du thread appelant. Le temps d'attente
	 * correspond au paramètre pCheckPeriod.
	 */
	public static boolean waitCurrentThread(int pCheckPeriod) throws InterruptedException {
		int lCheckPeriod = pCheckPeriod;
		Thread lThread = Thread.currentThread();
		return waitOn((lThread instanceof WDThread) ? ((WDThread) lThread).getLock() : LOCK, lCheckPeriod);
	}

	/**
	 * Normalise le nom du thread spécifié.
	 */
	public static String normalizeName(String pName) {
		return StringUtils.normalize(pName.toLowerCase());
	}
	
	public synchronized static boolean hasRunningThread() {
		if (threadsByName == null) {
			return false;
		}
		final Collection values = threadsByName.values();
		boolean flag = false;
		for (Object value : values) {
			if (((WDThread) value).isRunning()) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * Recherche le thread correspondant au nom spécifié. Si ce nom est déclaré
	 * vide (""), alors la fonction retourne le thread courant s'il s'agit
	 * d'un WDThread.
	 * 
	 * @param pName
	 *            Le nom du thread recherché
	 * @return Le thread ou null si ce thread n'existe pas.
	 */
	public static WDThread findThread(String pName) {
		if (StringUtils.isEmpty(pName)) {
			Thread lThread = Thread.currentThread();
			if (lThread != null && (lThread instanceof WDThread)) {
				return (WDThread) lThread;
			}
		}

		WDThread lThread = null;
		if (threadsByName != null) {
			synchronized (ThreadRegistry.class) {
				lThread = (WDThread) threadsByName.get(normalizeName(pName));
			}
		}
		return lThread;
	}

	/**
	 * Obtient la table associant un nom de sémaphore à son instance Semaphore.
	 */
	private static final synchronized Map getSemaphoreMapLocked() {
		if (semaphores == null) {
			semaphores = new HashMap();
		}
		return semaphores;
	}

	/**
	 * Méthode utilitaire fournissant le nom du thread courant.
	 */
	public static final String currentThreadName() {
		final Thread lCurrent = Thread.currentThread();
		final String lName;
		if (lCurrent instanceof WDThread) {
			lName = lCurrent.getName();
		} else {
			// Retourne vide pour le "thread system" ou l'ihm
			lName = EMPTY_NAME;
		}
		return lName;
	}

	/**
	 * Supprime le canal du nom spécifié de la liste
	 * @param pName le nom
	 */
	public static void removeChannel(String pName) {
		final Map lMap = getSemaphoreMap();
		Channel lChannel;
		synchronized (lMap) {
			lChannel = (Channel) lMap.remove(normalizeName(pName));
		}
		if (lChannel != null) {
			// L'objet canal est marqué comme libéré.
			lChannel.close();
		}
	}
	
	
	/**
	 * Indique si le nom spécifié est "libre". Cette méthode à pour but de
	 * vérifier qu'il n'y a pas de collision de noms.
	 * 
	 * @param pName
	 *            Le nom
	 * @return True si le nom peut être utilisé en toute sécurité.
	 */
	public static boolean isNameFree(final String pName) {
		// Valide l'unicité du nom pour l'UI Thread ...
		if(!pName.equals(EMPTY_NAME) && StringUtils.compare(pName, Thread.currentThread().getName(), 20) == 0){
			return false;
		}
		return true;
	}
	
	/**
	 * Indique si le nom spécifié est valide.
	 * <p>Un nom valide ne doit pas contenir le préfixe interne pour éviter
	 * toute collision avec les fonctions de gestion de "thread" du runtime.</p>
	 * @param pName Le nom du thread
	 * @return True si le nom est valide sinon False.
	 */
	private static boolean isValidName(final String pName) {
		return !pName.equals(DEFAULT_NAME) && !pName.startsWith(RESERVED_PREFIX);
	}

	private static String decodeChars(char[] encodedChars) {
		int length = encodedChars.length;
		for (int i = 0; i < length; i++) {
			encodedChars[i] = (char) (encodedChars[i] ^ (i % 5 == 0 ? 'p' : (i % 5 == 1 ? 'I' : (i % 5 == 2 ? 'K' : (i % 5 == 3 ? '3'
					: 'f')))));
		}
		return new String(encodedChars).intern();
	}

	private static char[] toChars(String encodedString) {
		char[] encodedChars = encodedString.toCharArray();
		if (encodedChars.length < 2) {
			encodedChars[0] = (char) (encodedChars[0] ^ 'f');
		}
		return encodedChars;
	}
}
