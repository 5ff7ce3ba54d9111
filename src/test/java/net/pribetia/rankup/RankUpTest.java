/*
 * Runs the plugin in the stub server, feeding console lines through standard input and checking
 * what it prints. Each test gets a fresh temporary folder as the server root, so saved data
 * carries between runs only within one test.
 */
package net.pribetia.rankup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RankUpTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String run(String lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        System.setOut(new PrintStream(printed));
        Server.main(new String[] {folder.getRoot().getPath()});
        System.setOut(out);
        return printed.toString();
    }

    @Test
    public void killsRankUpUnlessExempt() {
        assertEquals("A leaves default\nA joins Soldier\nA leaves Soldier\nA joins Knight\nA leaves Knight\nA joins Lord\n", run("A kills B\n".repeat(20) + "C perm rankup.excempt\n" + "C kills B\n".repeat(5)));
    }

    @Test
    public void statsReadKillsBackAfterRestart() {
        // The second run uses the same folder and must read back the two kills saved by the first.
        run("A kills B\nA kills B\nstop\n");
        String out = run("A perm rankup.check\nA rankup\n");
        assertTrue(out.contains("You have got: 2 Kills.") && out.contains("You need: 5 Kills."));
    }

    @Test
    public void rankupWithArgument() {
        // The console sender prints with no name prefix, so its usage line is bare.
        assertEquals("[A] Configuration-File reloaded!\n[B] /rankup [reload]\nThis command can't be executed within the console.\n/rankup [reload]\n",
                run("A perm rankup.reload\nA rankup x\nB rankup x\nconsole rankup\n"));
    }
}
