package fr.pcsoft.wdjava.core.util;

import android.os.Handler;

/**
 * Timer de type Handler permetant de programmer une action répétée sur la thread du {@link Handler}.<br>
 * Il est possible de démarrer le timer de manière différée ou de le stopper.<br>
 */
abstract public class RepeatingTimer extends Handler implements Runnable {
	/**
	 * Intervalle entre deux exécution de la méthode onTick.<br>
	 * Si égal à 0 la méthode est appelée en boucle
	 */
	private int interval=0;
	/**
	 * Prop de contrôle de l'exécution de la méthode onTick, si le flaggeur est à true (donc actif), la méthode onTick pourra être appelé par le timer.
	 */
	private boolean		running = false;

	
	/**
	 * Constructeur de la class
	 * @param interval
	 * 		Intervalle entre chaque exécution de la méthode onTick en mili-sec. Si cette valeur est égal à 0 la méthode sera appeler "en boucle"
	 */
	public RepeatingTimer(final int interval) {
		this.interval=interval;
	}
	/**
	 * Programme la répétition de l'appel de la méthode onTick avec l'intervalle défini.
	 */
	public final void startNow() {
		startDelayed(0);
	}

	/**
	 * Programme la répétition de l'appel de la méthode onTick avec l'intervalle défini et commence après le délais passé en paramètre
	 * 
	 * @param delai
	 * 	Le délais de commencer l'éxécution de la programmation.
	 */
	public final void startDelayed(final int delai) {
		this.running=true;
		if(delai==0) {
			this.run();
		} else {
			this.postDelayed(this, delai);
		}
	}
	/**
	 * {@link Runnable#run()}
	 */
	@Override
	public void run() {
		if(this.running) {
			this.onTick();	
		}
		if(this.running) {
			this.postDelayed(this, this.interval);
		}
	}
	/**
	 * Traitement à effectuer après le stoppe.
	 * Par défaut cette méthode ne fait rien. Si vous avez besoin d'avoir un comportement spécifique il faut redéfinir cette méthode.
	 */
	protected void onStop(){
		
	}
	/**
	 * Arrêt de l'exécution de la programmation. 
	 * Appel l'implémentation de la classe fille de la méthode onStop
	 */
	public void stop() {
		this.running=false;
		removeCallbacks(this);
		onStop();
	}
	/**
	 * @return l'intervalle entre chaque exécution
	 */
	public final int getInterval() {
		return interval;
	}
	/**
	 * Modifie la valeur d'intervalle entre chaque exécution
	 * @param interval
	 * 		le nouvel intervalle
	 */
	public final void setInterval(final int interval) {
		this.interval = interval;
	}
	/**
	 * Renvoie si l'exécution de la programme est en cours
	 * @return
	 * 		true si l'éxécution est en cours d'utilisation
	 */
	public final boolean isRunning() {
		return running;
	}
	abstract public void onTick();

}
