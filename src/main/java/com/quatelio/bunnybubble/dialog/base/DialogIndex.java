/*
 * Identifiers for the game's dialogs; None is declared first, so its ordinal is 0.
 */
package com.quatelio.bunnybubble.dialog.base;

public enum DialogIndex {
	None,
	DailyGiftDialog,
	BuyBoosterDialog,
	WinDialog,
	RateDialog,
	PauseDialog,
	LoseDialog,
	SpinDialog,
	QuestDialog,
	AchievementDialog,
	PreviewDialog,
	MoreMoveDialog,
	CompleteDialog,
	ChooseLevelDialog,
	SettingDialog,
	GoldDialog,
	StartDialog
}
