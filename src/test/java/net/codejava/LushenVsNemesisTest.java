/*
 * Drives the LushenVsNemesis window end to end from JUnit tests. start opens it via main, gathers
 * its text fields and buttons in component order and starts a dialog-closing timer; close stops
 * the timer and disposes the window. Tests fill fields through calculate, press buttons on the
 * event thread, then check the returned dialog messages and the two output fields. The messages
 * list is filled by the timer on the event thread and read by the test thread only after
 * invokeAndWait returns.
 */
package net.codejava;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Starts the program through main and uses its window as a player would: types into the fields in
 * form order, presses the buttons and reads the fields. A timer on the event thread records the
 * message of each dialog that Calculate shows and closes it.
 */
public class LushenVsNemesisTest
{
	/**
	 * Valid values for the eight input fields, in form order, so index 0 is the first field and 7
	 * the last.
	 */
	private static final String[] INPUTS = {"100", "80", "60", "50", "24", "200", "2", "50"};

	private LushenVsNemesis window;
	private final List<JTextField> fields = new ArrayList<>();
	private final List<JButton> buttons = new ArrayList<>();
	private final List<String> messages = new ArrayList<>();
	private Timer dialogCloser;

	@BeforeEach
	public void start() throws Exception
	{
		LushenVsNemesis.main(new String[0]);
		// Frame.getFrames also returns frames disposed by earlier tests, so the displayable check
		// keeps only the window this test's main opened.
		for (Frame frame : Frame.getFrames())
		{
			if (frame instanceof LushenVsNemesis && frame.isDisplayable())
			{
				window = (LushenVsNemesis) frame;
			}
		}
		// Depth-first search in container order, so fields 0 to 7 are the inputs and fields 8 and
		// 9 the results.
		SwingUtilities.invokeAndWait(() -> collect(window.getContentPane()));
		// A Swing Timer fires on the event thread, and a modal dialog keeps pumping events, so it
		// can close a dialog while doClick is still blocked inside invokeAndWait.
		dialogCloser = new Timer(20, new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				for (Window shown : Window.getWindows())
				{
					if (shown instanceof JDialog && shown.isShowing())
					{
						// Assumes the dialog's first content component is its JOptionPane.
						JOptionPane pane = (JOptionPane) ((JDialog) shown).getContentPane().getComponent(0);
						messages.add(String.valueOf(pane.getMessage()));
						shown.dispose();
					}
				}
			}
		});
		dialogCloser.start();
	}

	@AfterEach
	public void close() throws Exception
	{
		SwingUtilities.invokeAndWait(() ->
		{
			// Stopping and disposing on the event thread keeps this window out of the next test's
			// frame search.
			dialogCloser.stop();
			window.dispose();
		});
	}

	private void collect(Container container)
	{
		for (Component child : container.getComponents())
		{
			if (child instanceof JTextField)
			{
				fields.add((JTextField) child);
			}
			else if (child instanceof JButton)
			{
				buttons.add((JButton) child);
			}
			else if (child instanceof Container)
			{
				collect((Container) child);
			}
		}
	}

	private void press(String text) throws Exception
	{
		for (JButton button : buttons)
		{
			if (button.getText().equals(text))
			{
				// invokeAndWait returns only after the listener and every dialog it opened are
				// done, so messages is complete afterwards.
				SwingUtilities.invokeAndWait(button::doClick);
			}
		}
	}

	/** Types the eight inputs, presses Calculate and returns the messages of the dialogs it showed. */
	private List<String> calculate(String... inputs) throws Exception
	{
		SwingUtilities.invokeAndWait(() ->
		{
			for (int i = 0; i < inputs.length; i++)
			{
				fields.get(i).setText(inputs[i]);
			}
		});
		// Cleared before the press so only this call's dialogs are returned; the copy is
		// unaffected by later clears.
		messages.clear();
		press("Calculate");
		return new ArrayList<>(messages);
	}

	private String[] inputs(int index, String value)
	{
		// Cloned so INPUTS stays the same for every test.
		String[] changed = INPUTS.clone();
		changed[index] = value;
		return changed;
	}

	private void assertResults(String cut, String speed)
	{
		assertEquals(cut, fields.get(8).getText());
		assertEquals(speed, fields.get(9).getText());
	}

	@Test
	public void mainOpensTheForm()
	{
		assertTrue(window.isVisible());
		assertFalse(window.isResizable());
		assertEquals(" Lushen vs nemesis ", window.getTitle());
		assertEquals(720, window.getWidth());
		assertEquals(400, window.getHeight());
		assertEquals(10, fields.size());
		assertEquals(Arrays.asList("Clear", "Calculate"), Arrays.asList(buttons.get(0).getText(), buttons.get(1).getText()));
		assertFalse(fields.get(8).isEditable());
		assertFalse(fields.get(9).isEditable());
	}

	@Test
	public void calculateTellsWhetherSecondLushenGetsCut() throws Exception
	{
		assertEquals(Arrays.asList(), calculate(INPUTS));
		assertResults("Yes", "49.0");

		// Zero results show as "0" with no decimal, unlike "49.0".
		assertEquals(Arrays.asList(), calculate("100", "80", "60", "50", "0", "100", "0", "20"));
		assertResults("No", "0");
	}

	@Test
	public void calculateWarnsOfTheFirstUnitNotSpeedTuned() throws Exception
	{
		String[] slowTeam = inputs(1, "0");
		// With three units slow, only Megan is reported, so the checks stop at the first failing
		// unit.
		slowTeam[2] = "0";
		slowTeam[3] = "0";
		assertEquals(Arrays.asList("Megan isn't speedtuned!"), calculate(slowTeam));
		assertEquals(Arrays.asList("Megan isn't speedtuned!"), calculate(inputs(1, "56")));
		assertEquals(Arrays.asList("First lushen isn't speedtuned!"), calculate(inputs(2, "0")));
		assertEquals(Arrays.asList("Second Lushen isn't speedtuned!"), calculate(inputs(3, "0")));
		// Results are still written after a warning; a second Lushen speed of 0 gives 99.0 instead
		// of 49.0.
		assertResults("Yes", "99.0");
	}

	@Test
	public void calculateReportsBadInputAndKeepsTheResults() throws Exception
	{
		calculate(INPUTS);
		// An empty field yields two dialogs in this order and leaves the earlier results
		// untouched.
		assertEquals(Arrays.asList("ERROR: empty String", "One or more fields is/are empty!"), calculate(inputs(0, "")));
		assertResults("Yes", "49.0");
		// A decimal value is rejected with the number parser's message, again keeping the results.
		assertEquals(Arrays.asList("ERROR: For input string: \"12.5\""), calculate(inputs(7, "12.5")));
		assertResults("Yes", "49.0");
	}

	@Test
	public void clearEmptiesTheForm() throws Exception
	{
		calculate(INPUTS);
		press("Clear");
		for (JTextField field : fields)
		{
			assertEquals("", field.getText());
		}
	}
}
