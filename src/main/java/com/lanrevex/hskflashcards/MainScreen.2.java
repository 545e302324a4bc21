package com.lanrevex.hskflashcards;

public class MainScreen extends BaseScreen {

	BaseActor hsk1Button;
	BaseActor hsk2Button;
	BaseActor hsk3Button;
	BaseActor hsk4Button;
	BaseActor hsk5Button;
	BaseActor hsk6Button;
	BaseActor hskBorder;

	BaseActor pack1Button;
	BaseActor pack2Button;
	BaseActor pack3Button;
	BaseActor pack4Button;
	BaseActor pack5Button;
	BaseActor pack6Button;
	BaseActor packBorder;

	BaseActor cards1Button;
	BaseActor cards2Button;
	BaseActor cards3Button;
	BaseActor cards4Button;
	BaseActor cards5Button;
	BaseActor cards6Button;
	BaseActor cardsBorder;
	
	// moves the selection borders to the buttons chosen in the saved preferences
	private void updateBorders() {
		// update HSK level border position
		if (prefs.getInteger("hskLevel") == 1) {
			// The x offset always comes from hsk1Button's width, for every row, so all three
			// borders sit the same distance left of their buttons. For example, a width of 100
			// puts the border 15 left of the button's x. The y value centres the border on the
			// button: a button at y 200 with height 80 and a border of height 100 gives 200 + 40 -
			// 50 = 190. A saved value outside 1 to 6 matches no branch, so the border stays where
			// it was.
			hskBorder.setPosition(hsk1Button.getX() - hsk1Button.getWidth() * 0.15f, hsk1Button.getY() + hsk1Button.getHeight() / 2 - hskBorder.getHeight() / 2);
		}
		else if (prefs.getInteger("hskLevel") == 2) {
			hskBorder.setPosition(hsk2Button.getX() - hsk1Button.getWidth() * 0.15f, hsk2Button.getY() + hsk2Button.getHeight() / 2 - hskBorder.getHeight() / 2);
		}
		else if (prefs.getInteger("hskLevel") == 3) {
			hskBorder.setPosition(hsk3Button.getX() - hsk1Button.getWidth() * 0.15f, hsk3Button.getY() + hsk3Button.getHeight() / 2 - hskBorder.getHeight() / 2);
		}
		else if (prefs.getInteger("hskLevel") == 4) {
			hskBorder.setPosition(hsk4Button.getX() - hsk1Button.getWidth() * 0.15f, hsk4Button.getY() + hsk4Button.getHeight() / 2 - hskBorder.getHeight() / 2);
		}
		else if (prefs.getInteger("hskLevel") == 5) {
			hskBorder.setPosition(hsk5Button.getX() - hsk1Button.getWidth() * 0.15f, hsk5Button.getY() + hsk5Button.getHeight() / 2 - hskBorder.getHeight() / 2);
		}
		else if (prefs.getInteger("hskLevel") == 6) {
			hskBorder.setPosition(hsk6Button.getX() - hsk1Button.getWidth() * 0.15f, hsk6Button.getY() + hsk6Button.getHeight() / 2 - hskBorder.getHeight() / 2);
		}

		// update word pack border position
		if (prefs.getInteger("wordPack") == 1) {
			// Packs 1 to 5 call fadeOutCards and only pack 6 calls fadeInCards. A pack value
			// outside 1 to 6 calls neither, leaving the cards row as it was.
			packBorder.setPosition(pack1Button.getX() - hsk1Button.getWidth() * 0.15f, pack1Button.getY() + pack1Button.getHeight() / 2 - packBorder.getHeight() / 2);
			fadeOutCards();
		}
		else if (prefs.getInteger("wordPack") == 2) {
			packBorder.setPosition(pack2Button.getX() - hsk1Button.getWidth() * 0.15f, pack2Button.getY() + pack2Button.getHeight() / 2 - packBorder.getHeight() / 2);
			fadeOutCards();
		}
		else if (prefs.getInteger("wordPack") == 3) {
			packBorder.setPosition(pack3Button.getX() - hsk1Button.getWidth() * 0.15f, pack3Button.getY() + pack3Button.getHeight() / 2 - packBorder.getHeight() / 2);
			fadeOutCards();
		}
		else if (prefs.getInteger("wordPack") == 4) {
			packBorder.setPosition(pack4Button.getX() - hsk1Button.getWidth() * 0.15f, pack4Button.getY() + pack4Button.getHeight() / 2 - packBorder.getHeight() / 2);
			fadeOutCards();
		}
		else if (prefs.getInteger("wordPack") == 5) {
			packBorder.setPosition(pack5Button.getX() - hsk1Button.getWidth() * 0.15f, pack5Button.getY() + pack5Button.getHeight() / 2 - packBorder.getHeight() / 2);
			fadeOutCards();
		}
		else if (prefs.getInteger("wordPack") == 6) {
			packBorder.setPosition(pack6Button.getX() - hsk1Button.getWidth() * 0.15f, pack6Button.getY() + pack6Button.getHeight() / 2 - packBorder.getHeight() / 2);
			fadeInCards();
		}		
		
		// update cards level border position
		if (prefs.getInteger("cardsLevel") == 1) {
			// This border is repositioned even when pack 1 to 5 has just called fadeOutCards.
			cardsBorder.setPosition(cards1Button.getX() - hsk1Button.getWidth() * 0.15f, cards1Button.getY() + cards1Button.getHeight() / 2 - cardsBorder.getHeight() / 2);
		}
		else if (prefs.getInteger("cardsLevel") == 2) {
			cardsBorder.setPosition(cards2Button.getX() - hsk1Button.getWidth() * 0.15f, cards2Button.getY() + cards2Button.getHeight() / 2 - cardsBorder.getHeight() / 2);
		}
		else if (prefs.getInteger("cardsLevel") == 3) {
			cardsBorder.setPosition(cards3Button.getX() - hsk1Button.getWidth() * 0.15f, cards3Button.getY() + cards3Button.getHeight() / 2 - cardsBorder.getHeight() / 2);
		}
		else if (prefs.getInteger("cardsLevel") == 4) {
			cardsBorder.setPosition(cards4Button.getX() - hsk1Button.getWidth() * 0.15f, cards4Button.getY() + cards4Button.getHeight() / 2 - cardsBorder.getHeight() / 2);
		}
		else if (prefs.getInteger("cardsLevel") == 5) {
			cardsBorder.setPosition(cards5Button.getX() - hsk1Button.getWidth() * 0.15f, cards5Button.getY() + cards5Button.getHeight() / 2 - cardsBorder.getHeight() / 2);
		}
		else if (prefs.getInteger("cardsLevel") == 6) {
			cardsBorder.setPosition(cards6Button.getX() - hsk1Button.getWidth() * 0.15f, cards6Button.getY() + cards6Button.getHeight() / 2 - cardsBorder.getHeight() / 2);
		}		
	}
}
