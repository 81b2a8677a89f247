/*
 * A Swing form that reads eight numeric speed and stat fields and runs fixed formulas on them when
 * Calculate is pressed. It writes a Yes/No verdict and a required speed into two read-only fields.
 * It then shows at most one dialog naming the first unit that fails its timing check. Clear resets
 * every field. All work runs inside the two button listeners, which share the frame's text fields
 * as their only state.
 */
package net.codejava;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class LushenVsNemesis extends JFrame 
{
	/**
	 * Input fields, in the order the calculation parses them.
	 */
	private JTextField ibernard = new JTextField();
	private JTextField imegan = new JTextField();
	private JTextField ilushen1 = new JTextField();
	private JTextField ilushen2 = new JTextField();
	private JTextField ileader = new JTextField();
	private JTextField inemesis = new JTextField();
	private JTextField innemesis = new JTextField();
	private JTextField idamage = new JTextField();
	private JTextField icut = new JTextField();
	private JTextField ispeed = new JTextField();
	private JButton clear = new JButton("Clear");
	private JButton calculate = new JButton("Calculate");
	JTextArea area = new JTextArea(1,1);
	
	public LushenVsNemesis()
	{
		// Each label is followed by its text field, so the two-column grid shows one label/field
		// pair per row.
		JPanel panel1 = new JPanel(new GridLayout(11, 2));
		panel1.add(new JLabel("+ Speed Bernard: "));
		panel1.add(ibernard);
		panel1.add(new JLabel("+ Speed Megan: "));
		panel1.add(imegan);
		panel1.add(new JLabel("+ Speed Lushen 1: "));
		panel1.add(ilushen1);
		panel1.add(new JLabel("+ Speed Lushen 2: "));
		panel1.add(ilushen2);
		panel1.add(new JLabel("Enemy speed lead %: "));
		panel1.add(ileader);
		panel1.add(new JLabel("Speed enemy nemesis: "));
		panel1.add(inemesis);
		panel1.add(new JLabel("n° set nemesis: "));
		panel1.add(innemesis);
		panel1.add(new JLabel("How much % hp Lushen do to enemy? "));
		panel1.add(idamage);
		panel1.add(new JLabel("Does second lushen get cut? "));
		panel1.add(icut);
		panel1.add(new JLabel("Speed needed bySecond Lushen: "));
		panel1.add(ispeed);

		panel1.setBorder(new TitledBorder("Enter Data"));
		
		ibernard.setBorder(BorderFactory.createEtchedBorder());
		imegan.setBorder(BorderFactory.createEtchedBorder());
		ilushen1.setBorder(BorderFactory.createEtchedBorder());
		ilushen2.setBorder(BorderFactory.createEtchedBorder());
		ileader.setBorder(BorderFactory.createEtchedBorder());
		inemesis.setBorder(BorderFactory.createEtchedBorder());
		innemesis.setBorder(BorderFactory.createEtchedBorder());
		idamage.setBorder(BorderFactory.createEtchedBorder());
		icut.setBorder(BorderFactory.createEtchedBorder());
		// The cut and speed fields are outputs: they are read-only, shown in red, and set only by
		// the Calculate listener.
		icut.setEditable(false);
		icut.setForeground(Color.RED);
		ispeed.setBorder(BorderFactory.createEtchedBorder());
		ispeed.setEditable(false);
		ispeed.setForeground(Color.RED);
		
		JPanel panel2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panel2.add(clear);
		panel2.add(calculate);
		
		add(panel1, BorderLayout.CENTER);
		add(panel2, BorderLayout.SOUTH);
		
		area.setForeground(Color.BLACK);
		area.setBackground(Color.WHITE);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		area.setEditable(false);
		
		calculate.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					// A blank or non-numeric field throws NumberFormatException here, which skips
					// straight to the catch.
					double bernard = Double.parseDouble(ibernard.getText());
					double megan = Double.parseDouble(imegan.getText());
					double lushen1 = Double.parseDouble(ilushen1.getText());
					double lushen2 = Double.parseDouble(ilushen2.getText());
					double leader = Double.parseDouble(ileader.getText());
					double nemesis = Double.parseDouble(inemesis.getText());
					double nnemesis = Double.parseDouble(innemesis.getText());
					int damage = Integer.parseInt(idamage.getText());
					
					// Rounded up to a whole count, for example bernard=100 gives 228*0.07=15.96
					// and 100/15.96=6.27, so turn=7.
					double turn = Math.ceil(100 / ((bernard + 128) * 0.07));
					// With turn=7 and megan=0, this gives 7*112*0.07=54.88, plus 30, plus
					// 112*1.3*0.07=10.19, which totals 95.07.
					double turnMeg = (turn * (megan + 112) * 0.07) + 30 + ((megan + 112) * 1.3 * 0.07);
					double turnlu1 = (turn * (lushen1 + 119) * 0.07) + 50 + ((lushen1 + 119) * 1.3 * 0.07 *2);
					double turnlu2 = (turn * (lushen2 + 119) * 0.07) + 50 + ((lushen2 + 119) * 1.3 * 0.07 *3);
					double turnboost = ((turn + 1) * (bernard + 128) * 0.07);
					double turnboost2 = ((turn + 2) * (bernard + 128) * 0.07);
					double turnboost3 = ((turn + 3) * (bernard + 128) * 0.07);
					// Integer division truncates at each step: damage=63 gives 21 and then 3,
					// while any damage below 21 gives 0.
					int hit = ((damage/3)/7);//numero di colpi lushen1
					/*nemesis ottiene vita solo 3 volte e 1% per 4 turni*/
					double turnNemesis = ((turn + 3) * Math.ceil(nemesis + (1.01*(leader+15))) * 0.07) + ((hit * 3) * nnemesis * 4);
					
					String cut;
					String speed;
					// The second unit is reported as cut when the nemesis total strictly exceeds
					// turnlu2; a tie counts as No.
					if(turnNemesis > turnlu2)
					{
						cut = "Yes";
						// Solves the turnlu2 formula for its speed bonus, since 0.273 equals
						// 1.3*0.07*3. The result is the total bonus that makes turnlu2 equal the
						// nemesis value, minus the bonus already entered. 101/100 matches the 1.01
						// factor used above.
						double speeds = (- 119 - lushen2) + ((- 50 + (((turn+3) * Math.ceil(nemesis + ((101*(leader+15))/100)) * 0.07) + ((hit * 3) * nnemesis * 4))))/(turn * 0.07 + 0.273);
						speed = Math.ceil(speeds) + "";
					}
					else
					{
						cut = "No";
						speed = "0";
					}
					icut.setText(cut);
					ispeed.setText(speed);
					
					// The checks are nested, so only the first failing comparison shows a dialog,
					// in the order Megan, then first, then second.
					if(turnboost > turnMeg) 
					{
						JOptionPane.showMessageDialog(rootPane, "Megan isn't speedtuned!");
					}
					else
					{
						if(turnboost2 > turnlu1) 
						{
							JOptionPane.showMessageDialog(rootPane, "First lushen isn't speedtuned!");
						}
						else
						{ 
							if(turnboost3 > turnlu2)
							{
								JOptionPane.showMessageDialog(rootPane, "Second Lushen isn't speedtuned!");
							}
						}
					}
				}
				catch (Exception f)
				{
					// Shows the exception's message, for example the NumberFormatException text
					// for an unparseable field.
					JOptionPane.showMessageDialog(rootPane, "ERROR: " + f.getMessage());
				}
				// Runs after the try/catch whether or not it succeeded, so a blank field can
				// produce both the error dialog and this one.
				String bernardField = ibernard.getText();
				String meganField = imegan.getText();
				String lushen1Field = ilushen1.getText();
				String lushen2Field = ilushen2.getText();
				String leaderField = ileader.getText();
				String nemesisField = inemesis.getText();
				String nnemesisField = innemesis.getText();
				String damageField = idamage.getText();
				
				if(e.getSource() == calculate
				&& (("".equals(bernardField))||("".equals(meganField))||("".equals(lushen1Field))||("".equals(lushen2Field))
				||("".equals(leaderField))||("".equals(nemesisField))||("".equals(damageField))||("".equals(nnemesisField))))
				{
					JOptionPane.showMessageDialog(rootPane, "One or more fields is/are empty!");
				}
			}
		});
		
		// Clears all ten fields, the two output fields included.
		clear.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
			try 
			{
				ibernard.setText("");
				imegan.setText("");
				ilushen1.setText("");
				ilushen2.setText("");
				ileader.setText("");
				inemesis.setText("");
				innemesis.setText("");
				idamage.setText("");
				icut.setText("");
				ispeed.setText("");
			}
			catch (Exception ei) 
			{
			}
			}
		});
		
	}

	/**
	 * Builds the form, fixes it at 720x400, makes it non-resizable, and exits the program when the
	 * window closes.
	 */
	public static void main(String[] args) 
	{
		LushenVsNemesis calculator = new LushenVsNemesis();
		calculator.setSize(720, 400);
		calculator.setTitle(" Lushen vs nemesis ");
		calculator.setResizable(false);
		calculator.setVisible(true);
		calculator.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
