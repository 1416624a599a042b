package com.lannetia.pokerist;

public class TournamentTypeMenu extends BaseGameFragment {
}
