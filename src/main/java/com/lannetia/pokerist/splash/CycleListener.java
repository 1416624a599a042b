package com.lannetia.pokerist.splash;

/**
Слушатель циклов анимации обводки.
 */
public interface CycleListener
{
	/**
	Вызывается при начале каждого цикла анимации, после перезапуска позиции.
	 */
	void onCycle(LogoStrokeView view);
}
