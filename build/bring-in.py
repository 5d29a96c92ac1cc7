#!/usr/bin/env python3
"""Brings into the build every left-out file that compiles now.

Tries every source file of src/main/java and stubs/ with javac (against the served libraries, the
AARs' classes and the generated R), keeps out those that javac rejects and those that need them,
until nothing changes, then writes what stays out into pom.xml between the "excluded" markers.
Files listed between the "kept out by hand" markers stay out whatever javac says.
Run: python3 build/bring-in.py  (it runs `mvn generate-sources` first)."""
import os, re, subprocess, sys

ROOTS = ['src/main/java', 'stubs']
POM = 'pom.xml'
HAND = ('<!-- kept out by hand:begin -->', '<!-- kept out by hand:end -->')
AUTO = ('<!-- excluded:begin -->', '<!-- excluded:end -->')
ERROR = re.compile(r'^(\S.*?\.java):\d+: error:')


def between(text, marks):
    return text[text.index(marks[0]) + len(marks[0]):text.index(marks[1])]


def sources(root):
    for folder, _, names in os.walk(root):
        for name in names:
            if name.endswith('.java'):
                yield os.path.relpath(os.path.join(folder, name), root)


def main():
    os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
    subprocess.run(['mvn', '-q', 'generate-sources', 'dependency:build-classpath',
                    '-Dmdep.outputFile=target/classpath.txt', '-DincludeScope=compile'], check=True)
    classpath = 'target/aar-classes' + os.pathsep + open('target/classpath.txt').read().strip()
    pom = open(POM, encoding='utf-8').read()
    hand = set(re.findall(r'<exclude>(.*?)</exclude>', between(pom, HAND)))
    files = {}
    for root in ROOTS:
        for rel in sources(root):
            if rel not in hand:
                files[os.path.join(root, rel)] = rel
    generated = [os.path.join(folder, n) for folder, _, names in os.walk('target/generated-sources/r')
                 for n in names if n.endswith('.java')]
    out = 'target/bring-in-classes'
    rejected = set()
    while True:
        kept = sorted(f for f in files if f not in rejected)
        with open('target/bring-in-files.txt', 'w') as listing:
            listing.write('\n'.join(kept + generated))
        os.makedirs(out, exist_ok=True)
        run = subprocess.run(['javac', '-d', out, '-cp', classpath, '-sourcepath', 'target/no-sources',
                              '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-source', '8', '-target', '8',
                              '-Xmaxerrs', '1000000', '-XDshould-stop.ifError=FLOW',
                              '@target/bring-in-files.txt'], capture_output=True, text=True)
        bad = {os.path.normpath(m.group(1)) for m in map(ERROR.match, run.stderr.splitlines()) if m}
        bad &= set(kept)
        print(f'{len(kept)} files tried, {len(bad)} rejected', file=sys.stderr)
        if not bad:
            if run.returncode != 0:
                sys.exit(run.stderr)
            break
        rejected |= bad
    rels = sorted(files[f] for f in rejected)
    block = '\n' + ''.join(f'            <exclude>{r}</exclude>\n' for r in rels) + '            '
    start = pom.index(AUTO[0]) + len(AUTO[0])
    pom = pom[:start] + block + pom[pom.index(AUTO[1]):]
    open(POM, 'w', encoding='utf-8').write(pom)
    print(f'{len(files) - len(rejected)} files in the build, {len(rels)} left out by javac, {len(hand)} by hand')


if __name__ == '__main__':
    main()
