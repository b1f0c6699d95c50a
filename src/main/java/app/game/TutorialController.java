/*
 * Runs a scripted tutorial of nine steps, numbered 0 to 8, on a GameScreen. Each step shows a
 * prebuilt speech bubble, spawns the actors it needs, and waits for a player action or for a layer
 * to empty before it moves on. On each update call, while needsSetup is true the current step's
 * setup runs; otherwise that step's completion test is polled, and advanceStep moves to the next
 * index and requests setup again. Steps share state with the screen (rescued, focusRole,
 * roleIntro, control flags) and with the GameState2 layers, and the last step hands over to a
 * RoundEndScreen.
 */
package app.game;

import app.assets.ResourceHolder;
import app.game.data.ScaleHelper;
import app.game.player.AnimatedActor;
import app.game.player.Popup;
import app.game.player.PlayerActor;
import app.ui.RoundEndScreen;

import com.badlogic.gdx.graphics.Color;

public final class TutorialController
{
	private GameScreen screen;
	/**
	 * Bubbles are indexed like tutorialTexts and the layout rows, one per step, and each is
	 * attached to a stage only when its step starts.
	 */
	private SpeechBubble[] steps;
	/**
	 * Each row holds x and y in design units, scaled with ScaleHelper; then two values of which
	 * only the sign matters, a negative value giving true; then two numbers passed straight to
	 * SpeechBubble.
	 */
	private float [][] layout;
	/**
	 * Steps 0 to 8 are handled; step 8 never advances, so stepIndex stays at 8 once reached.
	 */
	private int stepIndex;
	/**
	 * Counts the update calls spent in step 8 setup before the final enemy is spawned.
	 */
	private int waitFrames;
	/**
	 * True means the next update runs the current step's setup instead of its completion check.
	 */
	private boolean needsSetup = true;

	public TutorialController(GameScreen gameScreen)
	{
		screen = gameScreen;
		buildSteps();
		// Running update once here performs step 0 setup during construction.
		update();
	}

	private void addStepActor(SpeechBubble bubble, boolean isGameWorld)
	{
		// Game-world bubbles go on the effects stage; all others go on GameState2.labelLayer.
		if(isGameWorld)
		{
			screen.effects.stage.addActor(bubble);
		}
		else
		{
			GameState2.labelLayer.addActor(bubble);
		}
	}

	private void buildSteps()
	{

		// The English layout changes only the last two columns of some rows; every other language
		// uses 1 in those columns.
		if(GameConfig.languageSetting.equals("en"))
		{
			layout = new float[][]
					{
							{130, 180, 		1, 		1, 		1, 		1},
							{560, 220, 		-1, 	1, 		0.9f, 	0.8f},

							{170, 570, 		1, 		1, 		0.9f, 	0.9f},
							{-30, 530, 		-1, 	-1, 	1, 		1},

							{360, 310, 		1, 		1, 		1, 		0.9f},
							{520, 120, 		-1, 	1, 		0.8f, 	0.8f},

							{420, 100, 		-1, 	1, 		1, 		1},

							{300, 480, 		1, 		1, 		0.7f, 0.7f},
							{450, 520, 		1, 		1, 		1.2f, 1},
					};
		}
		else
		{
			layout = new float[][]
					{
							{130, 180, 		1, 		1, 		1, 		1},
							{560, 220, 		-1, 	1, 		1, 		1},

							{170, 570, 		1, 		1, 		1, 		1},
							{-30, 530, 		-1, 	-1, 	1, 		1},

							{360, 310, 		1, 		1, 		1, 		1},
							{520, 120, 		-1, 	1, 		1, 		1},

							{420, 100, 		-1, 	1, 		1, 		1},

							{300, 480, 		1, 		1, 	1, 1},
							{450, 520, 		1, 		1, 	1, 1},
					};
		}

		// Create all speech bubbles upfront (added to stage on demand)
		steps = new SpeechBubble[GameResources.getInstance().tutorialTexts.length];
		// tutorialTexts must have at most nine entries, one per layout row, or layout[i] goes out
		// of bounds.
		for (int i = 0; i < steps.length; i++)
		{
			// Example: the English row {560, 220, -1, 1, 0.9f, 0.8f} passes 0.9f and 0.8f, then
			// true and false from the two signs, then the position scaled from 560 and 220.
			steps[i] = new SpeechBubble(
					GameResources.getInstance().tutorialTexts[i],
					layout[i][4], layout[i][5],
					layout[i][2] < 0,
					layout[i][3] < 0,
					0,
					ScaleHelper.scaleWidth(layout[i][0]),
					ScaleHelper.scaleHeight(layout[i][1]),
					Color.BLACK);
		}

	}

	private void advanceStep()
	{
		stepIndex++;
		needsSetup = true;
		// Clearing rescued stops a rescue counted during one hostage step from passing the next
		// hostage step at once.
		screen.rescued = false;
	}

	public final void update()
	{
		if(needsSetup)
		{
			switch(stepIndex)
			{
				case 0:
					// Timing stays on from here until step 8 spawns its enemy.
					screen.setTimed(true);
					// focusRole is kept on the screen because step 0's completion check reads its
					// falling flag.
					screen.focusRole = new PlayerActor(
							ResourceHolder.atlas,
							GameState2.rolePath,
							"role-ct1",
							GameState2.findUnitByName("role-ct1"));
					screen.focusRole.setup(screen, true, true, 0, true, GameState2.deviceName, 0, 0, 0, 4, -1);
					screen.focusRole.placeAt(ScaleHelper.scaleWidth(360), GameState2.designHeight * 2);
					GameState2.allyLayer.addActor(screen.focusRole);
					addStepActor(steps[stepIndex], true);
					// Control flags change per step: bombButton is turned on here and off at step
					// 6, and fireButton is turned on at step 6 and off at step 7.
					screen.effects.controls.bombButton.flag = true;
					break;

				case 1:
					addStepActor(steps[stepIndex], true);
					break;

				case 2:
				{
					// Steps 2 to 4 each add one object actor to hostageLayer at a different spot
					// and then wait for screen.rescued.
					PlayerActor hostage = new PlayerActor(
							ResourceHolder.atlas,
							GameState2.rolePath,
							"object",
							null);
					hostage.setup(screen, false, false, 0, false, "", -1, 0, -1, 0, -1);
					hostage.placeAt(ScaleHelper.scaleWidth(200), ScaleHelper.scaleHeight(520));
					GameState2.hostageLayer.addActor(hostage);
					addStepActor(steps[stepIndex], false);
				}
					break;

				case 3:
				{
					PlayerActor hostage = new PlayerActor(
							ResourceHolder.atlas,
							GameState2.rolePath,
							"object",
							null);
					hostage.setup(screen, false, false, 0, false, "", -1, 0, -1, 0, -1);
					hostage.placeAt(ScaleHelper.scaleWidth(200), ScaleHelper.scaleHeight(620));
					GameState2.hostageLayer.addActor(hostage);
					addStepActor(steps[stepIndex], false);
				}
					break;

				case 4:
				{
					PlayerActor hostage = new PlayerActor(
							ResourceHolder.atlas,
							GameState2.rolePath,
							"object",
							null);
					hostage.setup(screen, false, false, 0, false, "", -1, 0, -1, 0, -1);
					hostage.placeAt(ScaleHelper.scaleWidth(340), ScaleHelper.scaleHeight(280));
					GameState2.hostageLayer.addActor(hostage);
					addStepActor(steps[stepIndex], false);
				}
					break;

				case 5:
				{
					PlayerActor target = new PlayerActor(
							ResourceHolder.atlas,
							GameState2.rolePath,
							"role-target",
							null);
					target.setup(screen, false, false, 0, false, "", -1, 0, -1, 0, -1);
					target.placeAt(ScaleHelper.scaleWidth(630), ScaleHelper.scaleHeight(345));
					// This target gets health 2 and the step 6 target gets 0; each step also plays
					// a disappear animation near its target's position.
					target.setHealth(2);
					GameState2.enemyLayer.addActor(target);
					GameState2.animationLayer.addActor(
							AnimatedActor.create(
									"disappear",
									ScaleHelper.scaleWidth(630),
									ScaleHelper.scaleHeight(350),
									0));
					addStepActor(steps[stepIndex], true);
				}
					break;

				case 6:
				{
					PlayerActor target = new PlayerActor(
							ResourceHolder.atlas,
							GameState2.rolePath,
							"role-target",
							null);
					target.setup(screen, false, false, 0, false, "", -1, 0, -1, 0, -1);
					target.placeAt(ScaleHelper.scaleWidth(150), ScaleHelper.scaleHeight(260));
					target.setHealth(0);
					GameState2.enemyLayer.addActor(target);
					GameState2.animationLayer.addActor(
							AnimatedActor.create(
									"disappear",
									ScaleHelper.scaleWidth(150),
									ScaleHelper.scaleHeight(260),
									0));
					addStepActor(steps[stepIndex], true);
					screen.effects.controls.fireButton.flag = true;
					screen.effects.controls.bombButton.flag = false;
				}
					break;

				case 7:
				{
					// Copies the first entry of GameState2.enemyList, which must exist and be a
					// Popup, or this line throws.
					Popup popup = new Popup((Popup) GameState2.enemyList.get(0));
					popup.placeAt(ScaleHelper.scaleWidth(290), GameState2.designHeight * 1.5f);
					popup.hold();

					// The popup gets flip 2 in the right half of the design width and flip 0
					// otherwise.
					if (popup.getX() > GameState2.designWidth / 2)
					{
						popup.setFlip(2);
					}
					else
					{
						popup.setFlip(0);
					}

					GameState2.pickupLayer.addActor(popup);
					addStepActor(steps[stepIndex], false);
					screen.effects.controls.fireButton.flag = false;
				}
					break;

				case 8:
					// Setup here spans 100 calls. The bubble is added on the first call, the
					// return below keeps needsSetup true for calls 1 to 99, and the 100th call
					// spawns the role-t3 enemy and ends setup.
					if (waitFrames == 0)
					{
						addStepActor(steps[stepIndex], false);
					}
					waitFrames++;
					if (waitFrames >= 100)
					{
						screen.setTimed(false);
						PlayerActor role = new PlayerActor(
								ResourceHolder.atlas,
								GameState2.rolePath,
								"role-t3",
								GameState2.findUnitByName("role-t3"));
						role.setup(screen, true, false, 1, false, "", 0, 0, 0, 0, -1);
						role.placeAt(ScaleHelper.scaleWidth(550), GameState2.designHeight * 2);
						GameState2.enemyLayer.addActor(role);
					}
					else
					{
						return;
					}
					break;
			}

			needsSetup = false;
		}
		else
		{
			switch (stepIndex)
			{
				case 0:
					// The player must be standing, not falling, and pressing left or right on the
					// rocker.
					if (!screen.focusRole.falling &&
							(screen.effects.controls.rocker.isLeftPressed() || screen.effects.controls.rocker.isRightPressed()))
					{
						steps[stepIndex].remove();
						advanceStep();
					}
					break;

				case 1:
					if (screen.effects.controls.jumpButton.isCleared())
					{
						steps[stepIndex].remove();
						advanceStep();
					}
					break;

				case 2:
					if (screen.rescued)
					{
						steps[stepIndex].remove();
						advanceStep();
					}
					break;

				case 3:
					if (screen.rescued)
					{
						steps[stepIndex].remove();
						advanceStep();
					}
					break;

				case 4:
					if (screen.rescued)
					{
						steps[stepIndex].remove();
						advanceStep();
					}
					break;

				case 5:
					// Bubble removal and step advance are separate. The bubble goes once targets
					// are cleared, but the step waits until enemyLayer is empty.
					if (screen.effects.controls.fireButton.isCleared())
					{
						steps[stepIndex].remove();
					}
					if (GameState2.enemyLayer.getChildren().size <= 0)
					{
						advanceStep();
					}
					break;

				case 6:
					// As in step 5, bubble removal and the step advance are tested separately.
					if (screen.effects.controls.bombButton.isCleared())
					{
						steps[stepIndex].remove();
					}
					if (GameState2.enemyLayer.getChildren().size <= 0)
					{
						advanceStep();
					}
					break;

				case 7:
					// Step 7 ends once pickupLayer is empty, which includes the popup added at
					// setup being gone.
					if (GameState2.pickupLayer.getChildren().size <= 0)
					{
						steps[stepIndex].remove();
						advanceStep();
					}
					break;

				case 8:
					if (GameState2.enemyLayer.getChildren().size <= 0)
					{
						steps[stepIndex].remove();
						// stepIndex is not advanced, so this branch runs on every later update;
						// the roleIntro check makes the state change and the RoundEndScreen happen
						// only once.
						if (screen.roleIntro == null)
						{
							screen.setState((byte) 3);
							screen.roleIntro = new RoundEndScreen(
									screen, GameState2.enemyCount, true);
						}
					}
					break;
			}
		}

	}

}
